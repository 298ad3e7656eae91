package talrenex;

/**
 * A position summary that the server reports for a position: its size and its average cost
 * (Double.MAX_VALUE when the server gave none).
 */
public class PositionSummary {
    private final double position;
    private final double avgCost;

    public PositionSummary(double position, double avgCost) {
        this.position = position;
        this.avgCost = avgCost;
    }

    public double position() {
        return position;
    }

    public double avgCost() {
        return avgCost;
    }

    @Override
    public String toString() {
        return "PositionSummary position=" + position + " avgCost=" + avgCost;
    }
}
