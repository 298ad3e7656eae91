package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.tape.TapeTestFrame;

import jccp.MarketDataType;

import jfix.SecurityType;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The time and sales tape at the stand-in server: the page opens a tape, the tape of a contract
 * shows its last trade and quote as the farm streams them, and closing it ends the subscription.
 */
class TimeAndSalesPageTest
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
    void theTapeShowsTheStreamedTradesUntilItCloses() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        ClientApp app = ClientApp.getInstance();
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        // the page that the menus' time and sales item opens makes a tape window
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(TapeTestFrame.NAME)
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, TapeTestFrame.NAME)));
        TapeTestFrame pageWindow = waitFor(() -> (TapeTestFrame) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof TapeTestFrame && f.isShowing()).findFirst().orElse(null));

        Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
        AtomicReference<TapeTestFrame> tape = new AtomicReference<TapeTestFrame>();
        SwingUtilities.invokeAndWait(() -> tape.set(new TapeTestFrame(bolt)));
        JTable table = tape.get().getTable();
        assertEquals(1, tape.get().getRows().getRowCount());
        assertTrue(app.getMarketDataFarm().getService().getInstruments(MarketDataType.TOP).contains(bolt));
        // the default columns: date and time, the last trade, bid, ask and their sizes
        assertEquals("Quote", table.getColumnName(1));
        String last = waitFor(() -> {
            double price = bolt.quote().getLastPrice();
            if (price == OptionQuote.UNSET) {
                return null;
            }
            String text = cell(table, 0, 1);
            return text.equals(bolt.getPriceFormatter().formatPrice(bolt.quote().getLastPrice())) ? text : null;
        });
        assertFalse(last.isEmpty());

        // a configuration names the columns that the tape shows
        SwingUtilities.invokeAndWait(() -> tape.get().setConfigurationString("Bid, Ask, Nothing"));
        assertEquals(2, table.getColumnCount());
        assertEquals(1, tape.get().getRows().getRowCount());
        waitFor(() -> cell(table, 0, 0).equals(bolt.getPriceFormatter().formatPrice(bolt.quote().getBid())) ? Boolean.TRUE : null);

        // closing ends the subscription
        SwingUtilities.invokeAndWait(() -> tape.get().dispatchEvent(new WindowEvent(tape.get(), WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(tape.get().isDisplayable());
        assertFalse(app.getMarketDataFarm().getService().getInstruments(MarketDataType.TOP).contains(bolt));
        assertEquals(0, tape.get().getRows().getRowCount());

        SwingUtilities.invokeAndWait(() -> pageWindow.dispatchEvent(new WindowEvent(pageWindow, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    private static String cell(JTable table, int row, int column) {
        AtomicReference<String> text = new AtomicReference<String>();
        try {
            SwingUtilities.invokeAndWait(() -> text.set(((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return text.get();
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
