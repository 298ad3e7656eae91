package feature.oats.data;

/**
 * A report of an order event. Its rank says how far the order has come (received, routed,
 * executed...); the highest rank of a report's parts is the report's state.
 */
public abstract class AbstractReport extends OatsRecord {

    private int rank;

    protected AbstractReport(String id, int rank) {
        super(id);
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    void setRank(int rank) {
        this.rank = rank;
    }
}
