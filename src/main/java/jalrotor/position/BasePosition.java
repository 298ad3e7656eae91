package jalrotor.position;

/**
 * The position of an account in one contract: its size, its average cost and the last market
 * price. Double.MAX_VALUE marks a cost or a price that is not known.
 */
public abstract class BasePosition {

    private final int conid;
    private final double avgCost;
    private double marketPrice;
    private double position;
    /** A closed position stays listed with its last size until the day ends. */
    private final boolean closed;

    protected BasePosition(int conid, double avgCost, double marketPrice, double position, boolean closed) {
        this.conid = conid;
        this.avgCost = avgCost;
        this.marketPrice = marketPrice;
        this.position = position;
        this.closed = closed;
    }

    public int getConid() {
        return conid;
    }

    public double getAvgCost() {
        return avgCost;
    }

    public double avgCost() {
        return avgCost;
    }

    public double getAverageCost() {
        return avgCost;
    }

    /** The cost of the whole position: the average cost times the size, unknown with the cost. */
    public double getAverageValue() {
        return avgCost == Double.MAX_VALUE ? Double.MAX_VALUE : avgCost * position;
    }

    public double getPosition() {
        return position;
    }

    public double size() {
        return position;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void updatePrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean isClosed() {
        return closed;
    }
}
