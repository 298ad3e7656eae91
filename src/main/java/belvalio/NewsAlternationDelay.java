package belvalio;

import mivalia.DontObfuscate;

/**
 * How long each headline stays shown before the next one takes its place, in seconds; kept in the
 * news settings.
 */
public class NewsAlternationDelay implements DontObfuscate {
	/** The delay of news settings that have none yet. */
	public static final NewsAlternationDelay ALTERNATION_DELAY_DEFAULT = new NewsAlternationDelay(5);

	private int m_seconds;

	public NewsAlternationDelay() {}

	public NewsAlternationDelay(int seconds) {
		m_seconds = seconds;
	}

	public int getSeconds() { return m_seconds; }
	public void setSeconds(int seconds) { m_seconds = seconds; }
}
