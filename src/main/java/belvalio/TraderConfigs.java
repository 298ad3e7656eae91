package belvalio;

import feature.lineup.DailyLineupConfig;

/**
 * The user's window configurations (trader configs) that stand on their own, one of each kind,
 * made when first asked for.
 */
public class TraderConfigs {
	private DailyLineupConfig m_dailyLineupConfig;
	private feature.fx.matrix.FxMatrixConfig m_fxMatrixConfig;

	public synchronized DailyLineupConfig getDailyLineupConfig() {
		if (m_dailyLineupConfig == null)
			m_dailyLineupConfig = new DailyLineupConfig();
		return m_dailyLineupConfig;
	}

	public synchronized feature.fx.matrix.FxMatrixConfig fxMatrixConfig() {
		if (m_fxMatrixConfig == null)
			m_fxMatrixConfig = new feature.fx.matrix.FxMatrixConfig();
		return m_fxMatrixConfig;
	}
}
