package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.MovingAverageAlgoChart;
import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.movingaverages.MovingAverageListener;

import jfix.SecurityType;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.gui.SearchResult;

import solleza.HmdsChart;
import solleza.settings.SubscriptionKey;
import solleza.data.NewsSection;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * Charts without a window at the stand-in server: a moving average algo's chart loads the
 * contract's history as minute bars and hands its listeners the average of the last closes; a
 * search result's chart loads when its container starts it.
 */
class MovingAverageAlgoChartTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        int port = StandInServer.start(0);
        System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
        System.clearProperty(ServerConnection.HOST_PROPERTY);
        System.clearProperty(ServerConnection.PORT_PROPERTY);
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void theAverageOfTheLastMinuteBarsReachesTheListener() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });

        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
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
        SearchResult result = new SearchResult(settings, null);
        result.getContainer().startUpdates();
        NewsSection loaded = result.getChart().getSeries("1001:LAST:60").data();
        waitFor(() -> loaded.size() > 0 ? Boolean.TRUE : null);
        assertTrue(result.getMetrics().getLoads() > 0);
        result.getContainer().stopUpdates();
        result.getChart().destroy();
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        T value;
        while ((value = check.get()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(value, "waited " + WAIT_MS + " ms");
        return value;
    }
}
