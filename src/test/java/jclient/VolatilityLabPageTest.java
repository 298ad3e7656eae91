package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.ui.ChartView;

import jclient.action.MenuRegistry;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The Volatility Lab item opens the option skew chart: for the underlying typed, the chart loads
 * the day's prices that the stand-in answers and makes a series of implied volatilities over the
 * strikes for each expiry of its options; a stock without options leaves it waiting.
 */
class VolatilityLabPageTest {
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
    void theVolatilityLabItemDrawsTheSkewOfTheUnderlyingsOptions() throws Exception {
        MainFrame frame = logOn();
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Volatility Lab");
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w.isShowing() && find(w, ChartView.class) != null).findFirst().orElse(null));
        ChartView view = find(book, ChartView.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            underlying.getField().setText("ACME");
            underlying.getField().postActionEvent();
        });
        // the day's option prices answered, a series for the stand-in's one expiry of ACME options
        XYDataset dataset = find(view, ChartPanel.class).getChart().getXYPlot().getDataset();
        waitFor(() -> view.getViewState() == ViewState.DataLoaded && dataset.getSeriesCount() == 1 ? Boolean.TRUE : null);
        assertTrue(String.valueOf(dataset.getSeriesKey(0)).matches("ACME \\d{8}"), String.valueOf(dataset.getSeriesKey(0)));
        // the stand-in answers each option's mid-point implied volatility: a point at each strike
        waitFor(() -> onEdt(() -> dataset.getSeriesCount() == 1 && dataset.getItemCount(0) == 5 ? Boolean.TRUE : null));
        double[][] points = onEdt(() -> new double[][] { { dataset.getXValue(0, 0), dataset.getXValue(0, 4) }, { dataset.getYValue(0, 0), dataset.getYValue(0, 4) } });
        assertEquals(90, points[0][0], 1e-9);
        assertEquals(110, points[0][1], 1e-9);
        assertTrue(points[1][0] > 0.05 && points[1][0] < 2 && points[1][1] > 0.05 && points[1][1] < 2, Arrays.toString(points[1]));
        // the chart's strike axis ranges over the points drawn
        org.jfree.data.Range strikes = onEdt(() -> find(view, ChartPanel.class).getChart().getXYPlot().getDomainAxis().getRange());
        assertTrue(strikes.contains(90) && strikes.contains(110) && strikes.getLength() < 40, String.valueOf(strikes));

        // a stock without options leaves the chart waiting for expiries to draw
        SwingUtilities.invokeAndWait(() -> {
            underlying.getField().setText("BOLT");
            underlying.getField().postActionEvent();
        });
        waitFor(() -> view.getViewState() == ViewState.NeedMoreParams && dataset.getSeriesCount() == 0 ? Boolean.TRUE : null);

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    private static MainFrame logOn() throws Exception {
        ClientMain.start("demo", "demo123", status -> { });
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && f.getJMenuBar() != null && ClientApp.isFeedActive() ? f : null;
        });
        waitFor(() -> ClientApp.getInstance().getSettings().isLoaded() && !frame.getGlassPane().isVisible() ? Boolean.TRUE : null);
        return frame;
    }

    private static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JMenuItem item(Container menu, String text) {
        Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (Component c : items) {
            if (c instanceof JMenu) {
                JMenuItem found = item((JMenu) c, text);
                if (found != null) {
                    return found;
                }
            } else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    private static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T onEdt(Supplier<T> read) {
        AtomicReference<T> value = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> value.set(read.get()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return value.get();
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
