package jalvatra.api;

/**
 * A position of a portfolio as the risk engine holds it.
 */
public interface RiskPositionITF {
}
