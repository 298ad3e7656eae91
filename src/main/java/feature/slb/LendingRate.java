package feature.slb;

/**
 * The rate at which a stock can be borrowed, in percent a year; Double.MAX_VALUE when unknown.
 */
public class LendingRate {
    private final double rate;

    public LendingRate(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }
}
