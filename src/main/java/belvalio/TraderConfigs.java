package belvalio;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.activitymonitor.ui.ActivityMonitorConfigs;
import feature.lineup.DailyLineupConfig;

import java.util.List;

import portfolio.PortfolioConfig;

/**
 * The user's window configurations (trader configs) that stand on their own, one of each kind,
 * made when first asked for.
 */
public class TraderConfigs {
	private DailyLineupConfig m_dailyLineupConfig;
	private feature.fx.matrix.FxMatrixConfig m_fxMatrixConfig;
	private PortfolioConfig m_mainConfig;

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

	private feature.blotter.BlotterConfig m_blotterConfig;

	/** The configuration that the blotter windows share. */
	public synchronized feature.blotter.BlotterConfig blotterConfig() {
		if (m_blotterConfig == null)
			m_blotterConfig = new feature.blotter.BlotterConfig();
		return m_blotterConfig;
	}

	/** The configuration of the main window's portfolio. */
	public synchronized PortfolioConfig mainConfig() {
		if (m_mainConfig == null)
			m_mainConfig = new PortfolioConfig();
		return m_mainConfig;
	}

	/** The configuration of the classic activity monitor (the one of no host window). */
	public ActivityMonitorConfig activityMonitorConfig() {
		return ActivityMonitorConfigs.forHost(null);
	}

	/** The configuration whose layouts the activity monitor's layout pages edit: the classic monitor's. */
	public ActivityMonitorConfig activityMonitorLayoutConfig() {
		return activityMonitorConfig();
	}

	/** The configurations of the activity monitors made so far. */
	public List<ActivityMonitorConfig> activityMonitorConfigs() {
		return ActivityMonitorConfigs.all();
	}
}
