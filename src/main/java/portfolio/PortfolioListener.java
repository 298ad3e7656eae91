package portfolio;

/**
 * Told when a page of the portfolio is asked for, so that a view shows it afresh.
 */
public interface PortfolioListener
{
    /**
     * @param request the page asked for
     * @param useUI true when the request comes from the user interface
     */
    void onPortfolioRequest( PageRequest request, boolean useUI);
}
