package trader.common.data;

/**
 * A query for contracts, as the contract menus send it. A request that has been sent once may be
 * narrowed with a filter and sent again.
 */
public class QueryRequest {

    private String filter;

    /** The filter that narrows the query, or null for none. */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
