package trader.option.gui;

import belvalio.AbstractContent;

import trader.tab.Tabable;

/**
 * A tab of the option trader window, over its option trader content.
 */
public abstract class OptionTraderTabable extends Tabable {

	protected OptionTraderTabable(AbstractContent content) {
		super(content);
	}

	/** Shows the options of the underlying of the symbol, as if it were typed into the page. */
	public abstract void openSymbol(String symbol);
}
