package belvalio;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a spread trader tab: the security definition code of its spread
 * ("CONTFUT:" and the tab's secDefCode attribute). The spread itself is opened through its
 * SpreadFlavor, so there is no tab state to restore and a copied page does not copy it.
 */
public class SpreadContent extends AbstractContent {

	private String m_secDefCode;

	public String getSecDefCode() {
		return m_secDefCode;
	}

	public void setSecDefCode(String secDefCode) {
		m_secDefCode = secDefCode;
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
