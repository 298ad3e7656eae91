package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.MovingAverageAlgoChart;
import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.movingaverages.MovingAverageListener;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.gui.ChartDataClient;

import solleza.HmdsChart;
import solleza.settings.SubscriptionKey;
import solleza.data.NewsSection;

/**
 * Charts without a window at the stand-in server: a moving average algo's chart loads the
 * contract's history as minute bars and hands its listeners the average of the last closes; a
 * search result's chart loads when its container starts it.
 */
class MovingAverageAlgoChartTest extends StandInSupport
{
    @Test
    void theAverageOfTheLastMinuteBarsReachesTheListener() throws Exception {
        MainFrame frame = logOn();

        Instrument2 acme = acme();
        MovingAverageKey key = new MovingAverageKey(acme, Algorithm.MOVING_AVG, 3, TimeUnit.MINUTE, true);
        double[] price = {Double.MAX_VALUE};
        MovingAverageListener listener = new MovingAverageListener() {
            @Override
            public void onPrice(double p) {
                price[0] = p;
            }

            @Override
            public void onError(String message) {
            }
        };
        MovingAverageAlgoChart chart = new MovingAverageAlgoChart(key);
        chart.addListener(listener);
        waitFor(() -> price[0] != Double.MAX_VALUE ? Boolean.TRUE : null);

        HmdsChart.ChartSeries series = chart.getChart().getSeries("1001:LAST:60");
        if (series == null) {
            series = chart.getChart().getSeries("1001:MIDPOINT:60");
        }
        NewsSection bars = series.data();
        int n = bars.size();
        double mean = 0;
        for (int i = n - 3; i < n; i++) {
            mean += bars.getValue(i, NewsSection.CLOSE) / 3;
        }
        assertEquals(mean, price[0], 1e-9);

        chart.removeListener(listener);
        chart.destroy();

        // a chart of search results loads its contract once its container starts the updates
        TwsChartSettings settings = new TwsChartSettings();
        settings.graphSettings().setContract(acme);
        settings.graphSettings().setPrimaryPriceField(SubscriptionKey.LAST);
        settings.graphSettings().setBarSize(60);
        ChartDataClient result = new ChartDataClient(settings, null);
        result.getContainer().startUpdates();
        NewsSection loaded = result.getChart().getSeries("1001:LAST:60").data();
        waitFor(() -> loaded.size() > 0 ? Boolean.TRUE : null);
        assertTrue(result.getMetrics().getLoads() > 0);
        result.getContainer().stopUpdates();
        result.getChart().destroy();
        close(frame);
        assertEquals(0, ended.get());
    }
}
