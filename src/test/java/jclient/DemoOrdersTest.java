package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


import standin.StandInServer;

import trader.tab.Tabable;

import twslaunch.jconnection.ServerConnection;

/**
 * The demo at the stand-in server: the demo user's logon carries DEMO_AVAILABLE, so the welcome
 * runs the order placer (feature.demo.OrderPlacer) over the program's demo.csv, which opens an order page a
 * group of the file, each with a row a contract that the server resolves, shown in the tab's table.
 */
class DemoOrdersTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        int port = StandInServer.start(0);
        System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
        ClientMain.start("demo", "demo123", code -> { });
        frame = waitFor(() -> ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing() ? ClientApp.getMainFrame() : null);
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        StandInServer.stop();
        System.clearProperty(ServerConnection.HOST_PROPERTY);
        System.clearProperty(ServerConnection.PORT_PROPERTY);
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void theWelcomeOpensAnOrderPageForEachGroupOfTheDemoFile() throws Exception {
        assertEquals(Arrays.asList("ACME", "BOLT", "CRUX"), waitFor(() -> symbols("Stocks", 3)));
        assertEquals(Arrays.asList("EUR", "GBP"), waitFor(() -> symbols("Currencies", 2)));
        // the tab's table shows the rows in the columns of the page's layout, the contract first
        assertEquals(Arrays.asList("ACME CORP", "BOLT INDUSTRIES", "CRUX HOLDINGS"), onEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                Tabable t = frame.getTab(i);
                if ("Stocks".equals(t.getName())) {
                    javax.swing.JScrollPane scroll = (javax.swing.JScrollPane) ((java.awt.Container) t.getView().getExtraComponents().get(0)).getComponent(0);
                    javax.swing.JTable table = (javax.swing.JTable) scroll.getViewport().getView();
                    List<String> contracts = new ArrayList<String>();
                    for (int row = 0; row < table.getRowCount(); row++) {
                        contracts.add(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getText().trim());
                    }
                    return contracts;
                }
            }
            return null;
        }));
    }

    /** The symbols of the rows of the main window's tab of that name, once it has count of them. */
    private static List<String> symbols(String tab, int count) {
        return onEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                Tabable t = frame.getTab(i);
                PositionModel page = tab.equals(t.getName()) ? t.getPage() : null;
                if (page != null && page.getRowCount() == count) {
                    List<String> symbols = new ArrayList<String>();
                    for (int row = 0; row < count; row++) {
                        symbols.add(page.getPosition(row).getInstrument().getSymbol());
                    }
                    return symbols;
                }
            }
            return null;
        });
    }

    /** Reads on the event thread what the event thread changes. */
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
