package belvalio;

import veldaren.JtsTabbedPane;

import mivalia.DontObfuscate;

/**
 * The selected tab of a tab pane and how many tabs it had.
 */
public class TabPaneConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private int m_selectedIndex = -1;
	private int m_tabCount;

	public int getSelectedIndex() { return m_selectedIndex; }
	public void setSelectedIndex(int index) { m_selectedIndex = index; }
	public int getTabCount() { return m_tabCount; }
	public void setTabCount(int count) { m_tabCount = count; }

	public void save(JtsTabbedPane tabs) {
		m_selectedIndex = tabs.getSelectedIndex();
		m_tabCount = tabs.getTabCount();
	}

	/** Selects the saved tab when the pane has it. */
	public void restore(JtsTabbedPane tabs) {
		if (m_selectedIndex >= 0 && m_selectedIndex < tabs.getTabCount()) {
			tabs.setSelectedIndex(m_selectedIndex);
		}
	}
}
