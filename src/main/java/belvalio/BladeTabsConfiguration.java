package belvalio;

import mivalia.DontObfuscate;

/**
 * The blade tabs of a window: their kind, their contents, which one is selected, and where and how
 * the tabs are placed.
 */
public class BladeTabsConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private BladeTabsType m_type = BladeTabsType.UNKNOWN;
	private ListOfContents m_contents;
	/** The selected tab; the UI calls it the active one. */
	private int m_selectedIndex;
	private int m_firstIndex;
	private int m_tabCount;
	private int m_tabPlacement;
	private int m_tabLayout;

	public BladeTabsConfiguration() {
	}

	public BladeTabsConfiguration(BladeTabsType type) {
		m_type = type;
	}

	public BladeTabsType getType() { return m_type; }
	public ListOfContents getContents() { return m_contents; }
	public void setContents(ListOfContents contents) { m_contents = contents; }
	public int getSelectedIndex() { return m_selectedIndex; }
	public void setSelectedIndex(int index) { m_selectedIndex = index; }
	public int getActiveIndex() { return m_selectedIndex; }
	public void setActiveIndex(int index) { m_selectedIndex = index; }
	public int getFirstIndex() { return m_firstIndex; }
	public void setFirstIndex(int index) { m_firstIndex = index; }
	public int getTabCount() { return m_tabCount; }
	public void setTabCount(int count) { m_tabCount = count; }
	public int getTabPlacement() { return m_tabPlacement; }
	public void setTabPlacement(int placement) { m_tabPlacement = placement; }
	public int getTabLayout() { return m_tabLayout; }
	public void setTabLayout(int layout) { m_tabLayout = layout; }
}
