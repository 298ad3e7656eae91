package trader.common.order;

/**
 * The news part that a trading configuration hands to the model it builds.
 */
public interface NewsSection {
}
