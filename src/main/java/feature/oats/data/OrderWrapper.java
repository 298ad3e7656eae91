package feature.oats.data;

/**
 * An order event of a report with the report fields submitted for it.
 */
public class OrderWrapper extends AbstractReport {

    private final SubmitOrModifyFields fields;
    private double quantity;
    private double price;
    private long time;

    public OrderWrapper(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank);
        this.fields = fields;
    }

    public SubmitOrModifyFields getFields() {
        return fields;
    }

    /** The quantity of the event: received, routed or executed. */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /** The price of an execution; 0 for other events. */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** When the event happened, in milliseconds. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
