package feature.fx.gui;

import feature.fx.FxTraderPanel;

import belvalio.ComponentTab;
import belvalio.FxContent;

/**
 * The tab of the FX trader: it shows the trader's panel, whose grid holds the content's cells.
 */
public class FxTab extends ComponentTab {

	private final FxTraderPanel panel;

	public FxTab(FxContent content, String name, FxTraderPanel panel) {
		super(content, name, panel);
		this.panel = panel;
	}

	/** The closed tab's pairs stop streaming. */
	@Override
	public void dispose(trader.tab.TabEvent book) {
		super.dispose(book);
		panel.grid().unsubscribe();
	}

	public FxTraderPanel panel() {
		return panel;
	}
}
