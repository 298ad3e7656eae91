package belvalio.chart;

import cybezo.settings.HotButtonStatus;

/**
 * What a chart window content shows: the settings of its chart, and whether the chart is shown.
 */
public class ChartWindowSetting {
	private TwsChartSettings m_chartSettings;
	private boolean m_visible = true;
	private HotButtonStatus m_status = HotButtonStatus.TOOLBAR;

	public TwsChartSettings getChartSettings() {
		return m_chartSettings;
	}

	public void setChartSettings(TwsChartSettings settings) {
		m_chartSettings = settings;
	}

	public void setSettings(TwsChartSettings settings) {
		setChartSettings(settings);
	}

	public boolean isVisible() {
		return m_visible;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	/** Where the window shows its hot buttons. */
	public HotButtonStatus getStatus() {
		return m_status;
	}

	public void setStatus(HotButtonStatus status) {
		m_status = status;
	}
}
