package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.fx.FxTraderPanel;
import feature.fx.cell.OrderCell;
import feature.fx.gui.FxTab;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The FX trader at the stand-in server: the page opens a tab of the main window with the FX
 * trader of the pairs that the server lists for it (none listed here: the default pairs), and the
 * cells of the pairs the server quotes stream their prices.
 */
class FxTraderPageTest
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
    void theCellsOfTheQuotedPairsStreamTheirPrices() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(jclient.page.Page.FX.getName())
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, jclient.page.Page.FX.getName())));
        FxTraderPanel.Grid grid = waitFor(() -> onEdt(() -> frame.getActiveTab() instanceof FxTab ? ((FxTab) frame.getActiveTab()).panel().grid() : null));
        // the seven default pairs and two empty places
        assertEquals(9, onEdt(() -> grid.getComponentCount()));
        List<String> quoted = Arrays.asList("EUR.USD", "GBP.USD", "USD.JPY", "USD.CHF", "AUD.USD", "USD.CAD");
        for (int i = 0; i < quoted.size(); i++) {
            OrderCell cell = (OrderCell) grid.getComponent(i);
            Instrument2 pair = waitFor(() -> onEdt(() -> {
                Instrument2 shown = cell.getQuoteData().getQuote().getInstrument();
                return shown.getConid() > 0 && shown.quote().getBidPrice() > 0 ? shown : null;
            }));
            assertEquals(quoted.get(i), pair.getLocalSymbol());
        }
        // a pair that the server does not quote (NZD.USD) keeps its cell, without a contract
        assertEquals(0, onEdt(() -> ((OrderCell) grid.getComponent(6)).getQuoteData().getQuote().getInstrument().getConid()));

        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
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
