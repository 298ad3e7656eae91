package belvalio.chart;

import cybezo.settings.ChartColorMgr;

/**
 * How the user's charts are drawn: the colours of their bars.
 */
public class ChartDisplaySettings {
	private final ChartColorMgr m_chartColorMgr = new ChartColorMgr();

	public ChartColorMgr getChartColorMgr() {
		return m_chartColorMgr;
	}
}
