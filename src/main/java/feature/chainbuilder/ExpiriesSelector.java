package feature.chainbuilder;

import java.awt.event.ActionListener;

import trader.option.gui.ChainFilterSelector;

/** The selector of the expiries of the option chain builder. */
class ExpiriesSelector extends ChainFilterSelector {
	private static final long serialVersionUID = 1L;

	final OptionChainBuilderPanel panel;

	ExpiriesSelector(final OptionChainBuilderPanel panel, final ActionListener action, final ChainFilterSelector.Style style) {
		super(action, style);
		this.panel = panel;
	}
}
