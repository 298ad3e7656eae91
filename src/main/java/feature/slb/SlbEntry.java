package feature.slb;

/**
 * One lender's offer of a stock to borrow: who lends, how many shares, at which rate.
 */
public class SlbEntry {
    private final String name;
    private final int shares;
    private final double rate;

    public SlbEntry(String name, int shares, double rate) {
        this.name = name;
        this.shares = shares;
        this.rate = rate;
    }

    public String name() {
        return name;
    }

    public int shares() {
        return shares;
    }

    public double rate() {
        return rate;
    }
}
