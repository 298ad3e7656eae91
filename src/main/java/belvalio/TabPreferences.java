package belvalio;

import mivalia.DontObfuscate;

/**
 * The tab preferences of the user: whether a tab may be dragged out of its tab book.
 */
public class TabPreferences implements DontObfuscate {
	private boolean m_tabMoveAllowed = true;

	public boolean isTabMoveAllowed() { return m_tabMoveAllowed; }
}
