package trader.common.data.table;

/**
 * The table environment that a trading configuration hands to the model it builds.
 */
public interface Environment {
}
