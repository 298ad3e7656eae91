package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ib.chart.ChartPage;
import com.ib.chart.ChartWindow;

import jclient.page.Page;

import jfix.SecurityType;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The chart page at the stand-in server: the menus' "Chart" page opens a chart window, and a chart
 * of a contract draws the price history bars that the server answers.
 */
class ChartPageTest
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
    void theChartPageDrawsThePriceHistoryOfItsContract() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        // frames of earlier tests may leave the list as they are collected: the page's window is a new one
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        SwingUtilities.invokeAndWait(() -> Page.named(ChartPage.NAME)
            .actionPerformed(new ActionEvent(frame, 0, ChartPage.NAME)));
        waitFor(() -> Arrays.stream(Frame.getFrames()).filter(f -> !before.contains(f) && f.isShowing()).findFirst().orElse(null));

        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> window.set(ChartPage.show(acme)));
        XYDataset prices = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset();
        double[] first = new double[1];
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> first[0] = prices.getItemCount(0) > 0 ? prices.getYValue(0, 0) : 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return first[0] != 0 ? Boolean.TRUE : null;
        });
        assertTrue(first[0] > 0, "a bar of the history answer");
        assertEquals("ACME", window.get().toString());

        // an indicator that the chart items show draws its line over the bars
        SwingUtilities.invokeAndWait(() -> {
            window.get().getItems().get(0).apply(window.get().parameters(), true);
            window.get().redraw();
        });
        XYDataset studies = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset(1);
        assertEquals(1, studies.getSeriesCount());
        assertTrue(studies.getItemCount(0) > 0 && studies.getYValue(0, 0) > 0);
        // an indicator that is not drawn over the prices (Williams %R, -100 to 0) goes on the study axis
        double[] percentR = new double[2];
        SwingUtilities.invokeAndWait(() -> {
            window.get().getItems().stream().filter(item -> item.getName().equals("Williams %R")).findFirst().get()
                .apply(window.get().parameters(), true);
            window.get().redraw();
            XYDataset own = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset(2);
            percentR[0] = own.getSeriesCount() * own.getItemCount(0);
            percentR[1] = own.getYValue(0, 0);
        });
        assertTrue(percentR[0] > 0 && percentR[1] <= 0 && percentR[1] >= -100, "the %R line " + percentR[1]);
        assertEquals(1, studies.getSeriesCount(), "the price axis keeps the moving average alone");
        // the studies that the indicators' descriptors name by class: the weighted close of a bar of one
        // price is that price, and the five pivot lines (on the study axis) come from the bars before
        double[] studied = new double[4];
        SwingUtilities.invokeAndWait(() -> {
            for (com.ib.chart.charting.ChartOption item : window.get().getItems()) {
                item.apply(window.get().parameters(), item.getName().equals("Weighted Close") || item.getName().equals("Pivot points"));
            }
            window.get().redraw();
            org.jfree.chart.plot.XYPlot plot = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot();
            int last = prices.getItemCount(0) - 1;
            studied[0] = plot.getDataset(1).getYValue(0, last);
            studied[1] = prices.getYValue(0, last);
            studied[2] = plot.getDataset(2).getSeriesCount();
            studied[3] = plot.getDataset(2).getItemCount(0);
        });
        assertEquals(studied[1], studied[0], 1e-9);
        assertEquals(5, (int) studied[2]);
        assertTrue(studied[3] > 0);

        // the chart's limit order at a clicked price opens in the ticket and is drawn as its line
        java.util.List<java.awt.Window> beforeOrder = Arrays.asList(java.awt.Window.getWindows());
        SwingUtilities.invokeAndWait(() -> window.get().getHotkeys()
            .marker(acme, new pelbetec.Hotkey(1, 0, 'L', new cybezo.hotkey.ChartLimitOrderAction())).onPriceClicked(99.5));
        OpenOrder order = window.get().getPlacedOrders().get(0);
        assertEquals(99.5, order.getLimitPrice(), 1e-9);
        assertEquals(acme, order.getInstrument());
        assertTrue(window.get().getOrders().findOrder(order).isVisible());
        assertFalse(((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getRangeMarkers(org.jfree.ui.Layer.FOREGROUND) == null
            && ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getAnnotations().isEmpty(), "the order's line");
        java.awt.Window ticket = waitFor(() -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> !beforeOrder.contains(w) && w.isShowing()).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> ticket.dispose());

        Frame chart = (Frame) window.get().getFrame();
        SwingUtilities.invokeAndWait(() -> chart.dispatchEvent(new WindowEvent(chart, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(chart.isDisplayable());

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
