package feature.oats.data;

/**
 * An execution of the order.
 */
public class ExecutionReport extends OrderWrapper {

    public ExecutionReport(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank, fields);
    }
}
