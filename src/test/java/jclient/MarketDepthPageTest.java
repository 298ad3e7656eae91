package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.configure.plugins.generic.Plugins;

import lannovio.IRestrictedWindow;
import lannovio.MarketDepthBookWindow;
import lannovio.MarketDepthPage;
import lannovio.MarketDepthPanel;
import lannovio.MarketDepthTableModel;

import jfix.SecurityType;

import pelbetec.selection.SelectionUtil;

import standin.StandInServer;

import trader.common.Ticket;

import twslaunch.jconnection.ServerConnection;

/**
 * The market depth trader at the stand-in server: the depth page opens it, the book of its
 * contract streams into its table while it is open, and closing it ends the subscription.
 */
class MarketDepthPageTest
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
    void theBookOfTheContractStreamsIntoTheWindowUntilItCloses() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        ClientApp app = ClientApp.getInstance();
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        // frames of earlier tests may stay in the list until they are collected: only new ones count
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        // the depth page that the menus and the hotkey open makes a book window
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(MarketDepthPage.NAME)
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, MarketDepthPage.NAME)));
        MarketDepthPanel pageWindow = waitFor(() -> (MarketDepthPanel) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof MarketDepthPanel && !before.contains(f) && f.isShowing()).findFirst().orElse(null));
        assertTrue(app.isPluginOpen("Market_Depth_Trader", Plugins.MARKET_DEPTH));
        // opening the page again for the same contract (or the order tools' book trader) brings that book up instead of a second one
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(MarketDepthPage.BOOK_TRADER)
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, MarketDepthPage.BOOK_TRADER)));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MarketDepthPanel && !before.contains(f)).count());

        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        AtomicReference<MarketDepthBookWindow> book = new AtomicReference<MarketDepthBookWindow>();
        SwingUtilities.invokeAndWait(() -> book.set(new MarketDepthBookWindow(acme, new Ticket(), SelectionUtil.DEFAULT, false)));
        MarketDepthPanel panel = (MarketDepthPanel) book.get().getPanel();
        // the stand-in streams five levels a side; the best bid is the highest, the best ask the lowest
        MarketDepthTableModel model = panel.getModel();
        waitFor(() -> onEdt(() -> panel.isShowing() && model.getRowCount() == 5 ? Boolean.TRUE : null));
        assertSame(acme, model.getInstrument());
        // the feed applies the book level by level: both sides are read at once, once a whole book is in
        waitFor(() -> {
            java.util.List<double[]> bids = acme.getDepthModel().levels(true);
            java.util.List<double[]> asks = acme.getDepthModel().levels(false);
            return bids.size() >= 5 && asks.size() >= 5 && bids.get(0)[0] > bids.get(4)[0] && asks.get(0)[0] < asks.get(4)[0] ? Boolean.TRUE : null;
        });
        javax.swing.JTable table = panel.getTable();
        // the book keeps streaming: the shown best ask catches up with the model's
        AtomicReference<String> bestAsk = new AtomicReference<String>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> bestAsk.set(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getText()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return acme.getPriceFormatter().formatPrice(acme.getDepthModel().askPrice(0)).equals(bestAsk.get()) ? Boolean.TRUE : null;
        });
        assertSame(book.get(), app.getWindowManager().getRestrictedWindows().find(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, acme));
        // the columns are the book layout's, as the book table model picks them
        assertEquals("Bid Size", onEdt(() -> table.getColumnName(0)));
        assertEquals("Ask Size", onEdt(() -> table.getColumnName(3)));

        // with the book's Select option on, a double click on a price opens the ticket at it; on a size, nothing
        trader.order.entry.OrderDialogManager tickets = app.lookup(trader.order.entry.OrderDialogManager.class);
        boolean select = book.get().getBookConfig().isSelectEnabled();
        book.get().getBookConfig().setSelectEnabled(true);
        try {
            SwingUtilities.invokeAndWait(() -> doubleClick(table, 0, 3));
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(tickets.getDialog() == null || !tickets.getDialog().isShowing());
            AtomicReference<String> clicked = new AtomicReference<String>();
            SwingUtilities.invokeAndWait(() -> {
                clicked.set(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getText());
                doubleClick(table, 0, 2);
            });
            jclient.OpenOrder order = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog().getOrder() : null);
            assertSame(acme, order.getInstrument());
            assertEquals(OpenOrder.BUY, order.getSide());
            assertEquals(clicked.get(), acme.getPriceFormatter().formatPrice(order.getLimitPrice()));
            SwingUtilities.invokeAndWait(() -> tickets.getDialog().dispose());
        } finally {
            book.get().getBookConfig().setSelectEnabled(select);
        }

        // closing ends the subscription: the farm sends the book no more
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(panel.isDisplayable());
        assertEquals(null, app.getWindowManager().getRestrictedWindows().find(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, acme));
        // an update already on its way may still land: the book stays empty once the stream has ended
        boolean streamEnded = false;
        for (int i = 0; i < 5 && !streamEnded; i++) {
            acme.getDepthModel().replace(java.util.Collections.<double[]>emptyList(), java.util.Collections.<double[]>emptyList());
            Thread.sleep(1000);
            streamEnded = acme.getDepthModel().bidSize() == 0;
        }
        assertTrue(streamEnded);
        // the page's window still holds the plugin open until it closes too
        assertTrue(app.isPluginOpen("Market_Depth_Trader", Plugins.MARKET_DEPTH));
        SwingUtilities.invokeAndWait(() -> pageWindow.dispatchEvent(new WindowEvent(pageWindow, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(app.isPluginOpen("Market_Depth_Trader", Plugins.MARKET_DEPTH));

        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    private static void doubleClick(javax.swing.JTable table, int row, int column) {
        java.awt.Rectangle cell = table.getCellRect(row, column, true);
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
            cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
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
