package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.plugins.generic.Plugins;

import lannovio.IRestrictedWindow;
import lannovio.MarketDepthBookWindow;
import lannovio.MarketDepthPage;
import lannovio.MarketDepthPanel;
import lannovio.MarketDepthTableModel;

import pelbetec.selection.SelectionUtil;

import trader.common.Ticket;

/**
 * The market depth trader at the stand-in server: the depth page opens it, the book of its
 * contract streams into its table while it is open, and closing it ends the subscription.
 */
class MarketDepthPageTest extends StandInSupport
{
    @Test
    void theBookOfTheContractStreamsIntoTheWindowUntilItCloses() throws Exception {
        MainFrame frame = withWorkspace(logOn()); // the selected row, whose contract the page opens, is the workspace's
        // the welcome's demo pages (the demo user's first run) come last: from then on the selection stays
        waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).anyMatch(i -> "Currencies".equals(frame.getTab(i).getTitle())) ? Boolean.TRUE : null);
        ClientApp app = ClientApp.getInstance();
        // frames of earlier tests may stay in the list until they are collected: only new ones count
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        // the depth page that the menus and the hotkey open makes a book window
        openPage(frame, MarketDepthPage.NAME);
        MarketDepthPanel pageWindow = waitFor(() -> window(MarketDepthPanel.class, f -> !before.contains(f)));
        assertTrue(app.isPluginOpen("Market_Depth_Trader", Plugins.MARKET_DEPTH));
        // opening the page again for the same contract (or the order tools' book trader) brings that book up instead of a second one
        openPage(frame, MarketDepthPage.BOOK_TRADER);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MarketDepthPanel && !before.contains(f)).count());

        Instrument2 acme = acme();
        AtomicReference<MarketDepthBookWindow> book = new AtomicReference<MarketDepthBookWindow>();
        SwingUtilities.invokeAndWait(() -> book.set(new MarketDepthBookWindow(acme, new Ticket(), SelectionUtil.DEFAULT, false)));
        MarketDepthPanel panel = (MarketDepthPanel) book.get().getPanel();
        // the stand-in streams five levels a side; the best bid is the highest, the best ask the lowest
        MarketDepthTableModel model = panel.getModel();
        waitOnEdt(() -> panel.isShowing() && model.getRowCount() == 5 ? Boolean.TRUE : null);
        assertSame(acme, model.getInstrument());
        // the feed applies the book level by level: both sides are read at once, once a whole book is in
        waitFor(() -> {
            java.util.List<double[]> bids = acme.getDepthModel().levels(true);
            java.util.List<double[]> asks = acme.getDepthModel().levels(false);
            return bids.size() >= 5 && asks.size() >= 5 && bids.get(0)[0] > bids.get(4)[0] && asks.get(0)[0] < asks.get(4)[0] ? Boolean.TRUE : null;
        });
        javax.swing.JTable table = panel.getTable();
        // the book keeps streaming: the shown best ask catches up with the model's
        waitFor(() -> acme.getPriceFormatter().formatPrice(acme.getDepthModel().askPrice(0))
            .equals(onEdt(() -> ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getText())) ? Boolean.TRUE : null);
        assertSame(book.get(), app.getWindowManager().getRestrictedWindows().find(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, acme));
        // the columns are the book layout's, as the book table model picks them
        assertEquals("Bid Size", onEdt(() -> table.getColumnName(0)));
        assertEquals("Ask Size", onEdt(() -> table.getColumnName(3)));

        // the title names the book's contract
        assertTrue(onEdt(() -> panel.getTitle()).endsWith(" - ACME"), onEdt(() -> panel.getTitle()));

        // the Trade menu's Buy opens the ticket of a limit order at the book's ask, of the stock preset's default size
        waitFor(() -> new pelbetec.BuyAction().createOrder(acme).getOrderDefault()).setQuantity(5);
        trader.order.entry.OrderDialogManager tickets = app.lookup(trader.order.entry.OrderDialogManager.class);
        SwingUtilities.invokeAndWait(() -> button(panel, "Trade").doClick());
        javax.swing.JPopupMenu trade = waitOnEdt(() -> find(panel.getLayeredPane(), javax.swing.JPopupMenu.class));
        SwingUtilities.invokeAndWait(() -> item(trade, "Buy").doClick());
        jclient.OpenOrder bought = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog().getOrder() : null);
        assertEquals(jibtypes.OrderType.LIMIT, bought.getOrderType());
        assertTrue(OptionQuote.isValid(bought.getLimitPrice()) && bought.getLimitPrice() > 0, String.valueOf(bought.getLimitPrice()));
        assertEquals(5, bought.getSize());
        SwingUtilities.invokeAndWait(() -> tickets.getDialog().dispose());

        // a new user's book has the Select option on: a double click on a price (a level below the best too) opens the ticket at it, of the preset's size; on a size, nothing
        assertTrue(book.get().getBookConfig().isSelectEnabled());
        boolean select = book.get().getBookConfig().isSelectEnabled();
        book.get().getBookConfig().setSelectEnabled(true);
        try {
            SwingUtilities.invokeAndWait(() -> doubleClick(table, 0, 3));
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(tickets.getDialog() == null || !tickets.getDialog().isShowing());
            AtomicReference<String> clicked = new AtomicReference<String>();
            SwingUtilities.invokeAndWait(() -> {
                clicked.set(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(2, 2), 2, 2)).getText());
                doubleClick(table, 2, 2);
            });
            jclient.OpenOrder order = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog().getOrder() : null);
            assertSame(acme, order.getInstrument());
            assertEquals(OpenOrder.BUY, order.getSide());
            assertEquals(clicked.get(), acme.getPriceFormatter().formatPrice(order.getLimitPrice()));
            assertEquals(5, order.getSize());
            SwingUtilities.invokeAndWait(() -> tickets.getDialog().dispose());
        } finally {
            book.get().getBookConfig().setSelectEnabled(select);
        }

        // closing ends the subscription: the farm sends the book no more
        close(panel);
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
        close(pageWindow);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(app.isPluginOpen("Market_Depth_Trader", Plugins.MARKET_DEPTH));

        close(frame);
        assertEquals(0, ended.get());
    }

    private static void doubleClick(javax.swing.JTable table, int row, int column) {
        java.awt.Rectangle cell = table.getCellRect(row, column, true);
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
            cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
    }
}
