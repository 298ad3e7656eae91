package jalvatra.api;

/**
 * A portfolio of the risk engine.
 */
public interface RiskPortfolioITF {
}
