package belvalio;

import mivalia.DontObfuscate;

/**
 * How often the RSS feeds are read again, in minutes; kept in the news settings.
 */
public class RefreshInterval implements DontObfuscate {
	/** The interval of news settings that have none yet. */
	public static final RefreshInterval RSS_DEFAULT_INTERVAL = new RefreshInterval(15);

	private int m_minutes;

	public RefreshInterval() {}

	public RefreshInterval(int minutes) {
		m_minutes = minutes;
	}

	public int getMinutes() { return m_minutes; }
	public void setMinutes(int minutes) { m_minutes = minutes; }

	/** The interval in milliseconds. */
	public long getMillis() { return m_minutes * 60000L; }
}
