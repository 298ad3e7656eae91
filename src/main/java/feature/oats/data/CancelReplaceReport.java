package feature.oats.data;

/**
 * A cancel or replace of the order.
 */
public class CancelReplaceReport extends OrderWrapper {

    public CancelReplaceReport(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank, fields);
    }
}
