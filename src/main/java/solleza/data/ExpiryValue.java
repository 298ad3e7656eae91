package solleza.data;

/**
 * A value that the server sends for one expiration of an option series (the rate of the
 * expiry).
 */
public class ExpiryValue {

    private final double value;

    public ExpiryValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
