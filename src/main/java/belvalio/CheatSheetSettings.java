package belvalio;

import mivalia.ISetting;

/**
 * Which cheat sheet introductions the user has seen: the news table's.
 */
public class CheatSheetSettings implements ISetting {
	private boolean m_newsIntroShown;

	public boolean newsIntroShown() { return m_newsIntroShown; }
	public void setNewsIntroShown( boolean newsIntroShown) { m_newsIntroShown = newsIntroShown; }
}
