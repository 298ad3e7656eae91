package trader.option.gui;

/**
 * The view of an option trader: the panel that shows its strikes and expiries. An option series
 * tab holds it outside the component tree of its window.
 */
public interface OptionView
{
}
