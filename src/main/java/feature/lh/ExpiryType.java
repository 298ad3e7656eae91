package feature.lh;

/**
 * Which hours of a contract tell when it expires: it expires at the close of those hours on its
 * expiry day (Instrument2.getExpiryInfo).
 */
public class ExpiryType {
    private final LhEntry hours;

    public ExpiryType(LhEntry hours) {
        this.hours = hours;
    }

    public LhEntry getHours() {
        return hours;
    }
}
