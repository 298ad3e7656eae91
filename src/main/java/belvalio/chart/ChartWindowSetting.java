package belvalio.chart;

/**
 * What a chart window content shows: the settings of its chart, and whether the chart is shown.
 */
public class ChartWindowSetting {
	private TwsChartSettings m_chartSettings;
	private boolean m_visible = true;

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
}
