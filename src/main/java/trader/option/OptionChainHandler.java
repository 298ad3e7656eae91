package trader.option;

/**
 * Keeps the contracts of one option chain for the parts of a chain view (its filter, its data
 * listener, its column source and its table model), which all share it.
 */
public interface OptionChainHandler
{
}
