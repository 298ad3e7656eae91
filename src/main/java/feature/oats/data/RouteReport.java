package feature.oats.data;

/**
 * The order's routing to another firm or market.
 */
public class RouteReport extends OrderWrapper {

    public RouteReport(String id, int rank, SubmitOrModifyFields fields) {
        super(id, rank, fields);
    }
}
