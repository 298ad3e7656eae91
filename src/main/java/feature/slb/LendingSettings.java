package feature.slb;

/**
 * The user's stock lending settings: the fee rate (percent a year) that borrowing is charged;
 * Double.MAX_VALUE while none is set.
 */
public class LendingSettings {
    private volatile double rate = Double.MAX_VALUE;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
