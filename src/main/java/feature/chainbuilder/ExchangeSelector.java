package feature.chainbuilder;

import java.awt.event.ActionListener;

import trader.option.gui.ChainFilterSelector;

/** The selector of the exchanges of the option chain builder. */
class ExchangeSelector extends ChainFilterSelector {
	private static final long serialVersionUID = 1L;

	final OptionChainBuilderPanel panel;

	ExchangeSelector(final OptionChainBuilderPanel panel, final ActionListener action, final ChainFilterSelector.Style style) {
		super(action, style);
		this.panel = panel;
	}
}
