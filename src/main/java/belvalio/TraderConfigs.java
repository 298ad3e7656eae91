package belvalio;

import feature.lineup.DailyLineupConfig;

/**
 * The user's window configurations (trader configs) that stand on their own, one of each kind,
 * made when first asked for.
 */
public class TraderConfigs {
	private DailyLineupConfig m_dailyLineupConfig;

	public synchronized DailyLineupConfig getDailyLineupConfig() {
		if (m_dailyLineupConfig == null)
			m_dailyLineupConfig = new DailyLineupConfig();
		return m_dailyLineupConfig;
	}
}
