package belvalio;

import mivalia.DontObfuscate;

/**
 * The table column setting of the popup menus: whether the columns that the user hid stay hidden
 * (the hide item turns it on, the show item off).
 */
public class ColumnSettings implements DontObfuscate {
	private boolean m_active;

	public boolean isActive() { return m_active; }
	public void setActive(boolean active) { m_active = active; }
}
