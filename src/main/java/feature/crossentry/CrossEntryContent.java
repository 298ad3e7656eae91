package feature.crossentry;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a cross entry window. The order it shows is not saved, so there is no
 * state to restore and a copied page does not copy the window. Whether the window follows its
 * window group is read from the settings by field name.
 */
public class CrossEntryContent extends AbstractContent {
	private boolean m_linked;

	public boolean isLinked() {
		return m_linked;
	}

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
