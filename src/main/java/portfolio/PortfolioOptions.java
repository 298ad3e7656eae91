package portfolio;

/**
 * The options that a portfolio action runs under.
 */
public class PortfolioOptions {
}
