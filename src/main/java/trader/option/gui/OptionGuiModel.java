package trader.option.gui;

/**
 * The view side of an option chain model: what shows the chain.
 */
public interface OptionGuiModel
{
}
