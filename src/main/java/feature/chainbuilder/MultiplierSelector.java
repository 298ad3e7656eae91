package feature.chainbuilder;

import java.awt.event.ActionListener;

import trader.option.gui.ChainFilterSelector;

/** The selector of the multipliers of the option chain builder. */
class MultiplierSelector extends ChainFilterSelector {
	private static final long serialVersionUID = 1L;

	final OptionChainBuilderPanel panel;

	MultiplierSelector(final OptionChainBuilderPanel panel, final ActionListener action, final ChainFilterSelector.Style style) {
		super(action, style);
		this.panel = panel;
	}
}
