package talrenex;

/**
 * The order of an execution report as its rows read it: whether it can be edited, when it was
 * created (milliseconds, -1 when unknown), and its description, symbol and price as printed.
 */
public final class OrderInfo {
    private final boolean editable;
    private final long creationTime;
    private final String description;
    private final String symbol;
    private final double price;

    public OrderInfo(boolean editable, long creationTime) {
        this(editable, creationTime, null, null, Double.MAX_VALUE);
    }

    public OrderInfo(boolean editable, long creationTime, String description, String symbol, double price) {
        this.editable = editable;
        this.creationTime = creationTime;
        this.description = description;
        this.symbol = symbol;
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The price of the order's last execution; Double.MAX_VALUE when unknown. */
    public double getPrice() {
        return price;
    }

    public boolean isEditable() {
        return editable;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
