package feature.oats.data;

/**
 * The order's passing through a desk of the firm.
 */
public class DeskReport extends OrderWrapper {

    public DeskReport(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank, fields);
    }

    /** A new report, not saved yet, that starts from the given fields. */
    public DeskReport(SubmitOrModifyFields fields) {
        this(null, 0, fields);
    }
}
