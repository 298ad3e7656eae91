package feature.activitymonitor.columns;

/**
 * A P&L figure of the portfolio of one kind, as the P&L feed last gave it. For the flex daily
 * kind it is the P&L counted from yesterday's close, which a percentage takes off today's balance
 * to find yesterday's. Double.MAX_VALUE while none was given.
 */
public class PnlValueSource {

    private final PnlColumnUtils$PnlColumnType type;
    private volatile double value = Double.MAX_VALUE;

    public PnlValueSource(PnlColumnUtils$PnlColumnType type) {
        this.type = type;
    }

    public PnlColumnUtils$PnlColumnType getType() {
        return type;
    }

    /** Takes the figure the P&L feed gives for the kind. */
    public void setValue(double value) {
        this.value = value;
    }

    /** The P&L since yesterday's close; Double.MAX_VALUE while none was given. */
    public double getYesterdayClose() {
        return value;
    }
}
