package portfolio;

/**
 * The helper that a portfolio page holds while its account's models are shown: the tables then
 * build a core row and a row for each model under the root row.
 */
public class TableHelper {
    /** The name of the root row of an account's models. */
    public static final String ROOT_NAME = "Root";

    private final PortfolioManager page;

    public TableHelper(PortfolioManager page) {
        this.page = page;
    }

    public PortfolioManager getPage() {
        return page;
    }
}
