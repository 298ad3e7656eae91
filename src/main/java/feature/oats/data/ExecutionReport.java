package feature.oats.data;

/**
 * An execution of the order.
 */
public class ExecutionReport extends OrderWrapper {

    public ExecutionReport(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank, fields);
    }

    /** A new report, not saved yet, that starts from the given fields. */
    public ExecutionReport(SubmitOrModifyFields fields) {
        this(null, 0, fields);
    }
}
