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

import feature.pricehistory.PriceBar;
import feature.pricehistory.ui.PriceHistoryPanel;
import feature.pricehistory.ui.TimeSalesPage;

import jfix.SecurityType;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The time and sales at the stand-in server: the page opens the price history panel of the
 * selected contract in a book of its own, its rows the trades' bars that the history service
 * answers, newest first; closing the book ends the navigator.
 */
class TimeAndSalesPageTest
{
    private static final long WAIT_MS = 20000;

    // left in place: a settings save of the session may still be writing there as the class ends
    @TempDir(cleanup = org.junit.jupiter.api.io.CleanupMode.NEVER)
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
    void theTimeAndSalesShowTheContractsTradesNewestFirst() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        ClientApp app = ClientApp.getInstance();
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        // the page that the menus' time and sales item opens makes a book with the panel
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(TimeSalesPage.NAME)
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, TimeSalesPage.NAME)));
        Frame pageWindow = waitFor(() -> Arrays.stream(Frame.getFrames())
            .filter(f -> !before.contains(f) && f.isShowing() && find(f, PriceHistoryPanel.class) != null).findFirst().orElse(null));

        Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
        AtomicReference<PriceHistoryPanel> panel = new AtomicReference<PriceHistoryPanel>();
        SwingUtilities.invokeAndWait(() -> panel.set(TimeSalesPage.show(app, bolt)));
        JTable table = find(panel.get(), JTable.class);
        // the bars come: the time first, the price last, the newest on top
        waitFor(() -> table.getRowCount() > 1 && !cell(table, 0, table.getColumnCount() - 1).isEmpty() ? Boolean.TRUE : null);
        jtable.basic.BranchFlags<?> rows = (jtable.basic.BranchFlags<?>) table.getModel();
        PriceBar newest = (PriceBar) rows.getRowAt(0, 0);
        assertTrue(newest.time() > ((PriceBar) rows.getRowAt(table.getRowCount() - 1, 0)).time(), "newest first");
        assertEquals(bolt.getSymbol(), newest.getInstrument().getSymbol());
        assertTrue(Double.parseDouble(cell(table, 0, table.getColumnCount() - 1)) > 0, "the trade's price");

        // closing the book ends the panel
        java.awt.Window book = SwingUtilities.getWindowAncestor(panel.get());
        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(book.isDisplayable());

        SwingUtilities.invokeAndWait(() -> pageWindow.dispatchEvent(new WindowEvent(pageWindow, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    /** The first component of the type in the container's tree. */
    private static <T> T find(java.awt.Component root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) root).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
