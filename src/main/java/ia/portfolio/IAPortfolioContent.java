package ia.portfolio;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of an investment advisor's portfolio window, kept in the settings so that a
 * saved layout with one still loads. The window is opened by its own action, so there is no tab
 * state to restore and a copied page does not copy the window.
 */
public class IAPortfolioContent extends AbstractContent {

	@Override
	public void restoreTabState(int tabIndex, TabEvent settings) {
	}

	@Override
	public void restoreState(Tabable tab) {
	}

	@Override
	public void initContent() {
	}

	@Override
	public boolean isCustomizable() {
		return false;
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}
}
