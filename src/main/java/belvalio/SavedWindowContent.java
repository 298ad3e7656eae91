package belvalio;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a window that its own action opens, kept in the settings so that a saved
 * layout with one still loads: there is no tab state to restore, nothing to customize, and a copied
 * page does not copy the window.
 */
public class SavedWindowContent extends AbstractContent {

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
