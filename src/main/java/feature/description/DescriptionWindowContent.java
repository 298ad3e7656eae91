package feature.description;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a search window that describes contracts (the company search), kept in the
 * window's settings. The window is opened by its search, so there is no tab state to restore and a
 * copied page does not copy it.
 */
public class DescriptionWindowContent extends AbstractContent {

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
