package belvalio;

import mivalia.DontObfuscate;

/**
 * Preferences of the desktops of the container windows: whether the order management tab is still
 * to be added once live trading is allowed.
 */
public class DesktopPreferences implements DontObfuscate {
	private boolean m_aotTabPending;

	public boolean isAotTabPending() { return m_aotTabPending; }
	public void setAotTabPending(boolean pending) { m_aotTabPending = pending; }
}
