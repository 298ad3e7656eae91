package belvalio;

import mivalia.DontObfuscate;

/**
 * The background colours (RGB) of RSS headlines by their age: new, recent and old. A colour that
 * is not set (loaded settings of an older version) is 0 until ensureDefaults fills it.
 */
public class RSSFreshnessColors implements DontObfuscate {
	public static final int DEFAULT_NEW_COLOR = 0xFFF0B0;
	public static final int DEFAULT_RECENT_COLOR = 0xFFF8E0;
	public static final int DEFAULT_OLD_COLOR = 0xFFFFFF;

	private int m_newColor;
	private int m_recentColor;
	private int m_oldColor;

	public int getNewColor() { return m_newColor; }
	public void setNewColor(int color) { m_newColor = color; }
	public int getRecentColor() { return m_recentColor; }
	public void setRecentColor(int color) { m_recentColor = color; }
	public int getOldColor() { return m_oldColor; }
	public void setOldColor(int color) { m_oldColor = color; }

	/** Gives each colour that is not set its default. */
	public void ensureDefaults() {
		if (m_newColor == 0) {
			m_newColor = DEFAULT_NEW_COLOR;
		}
		if (m_recentColor == 0) {
			m_recentColor = DEFAULT_RECENT_COLOR;
		}
		if (m_oldColor == 0) {
			m_oldColor = DEFAULT_OLD_COLOR;
		}
	}
}
