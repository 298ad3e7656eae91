package portfolio.model;

/**
 * The answer to a request for an account's portfolio, named by the request's id; the account
 * model manager hands it to the callback waiting under that id.
 */
public class PortfolioResult {

    private final String requestId;

    public PortfolioResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
