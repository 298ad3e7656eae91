package feature.chainbuilder;

import java.awt.event.ActionListener;

import trader.option.gui.GreekPortfolioHost;

/** The selector of the multipliers of the option chain builder. */
class MultiplierSelector extends GreekPortfolioHost {
	private static final long serialVersionUID = 1L;

	final OptionChainBuilderPanel panel;

	MultiplierSelector(final OptionChainBuilderPanel panel, final ActionListener action, final GreekPortfolioHost.Style style) {
		super(action, style);
		this.panel = panel;
	}
}
