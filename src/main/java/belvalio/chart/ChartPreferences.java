package belvalio.chart;

import belvalio.chart.share.TrendlineShareMode;

/**
 * The user's preferences of all charts: how charts share their trendlines and markers.
 */
public class ChartPreferences {

    private TrendlineShareMode m_trendlineShareMode = TrendlineShareMode.DISTINCT;

    public TrendlineShareMode trendlineShareMode() {
        return m_trendlineShareMode;
    }

    public void setTrendlineShareMode(TrendlineShareMode mode) {
        m_trendlineShareMode = mode;
    }
}
