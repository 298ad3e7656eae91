package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.optionseries.OptionSeriesPanel;

import jclient.action.MenuRegistry;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.permticket.PermTicketTab;
import trader.permticket.embed.EmbeddedOrderTicket;

/**
 * The option chain item of the trading menu opens the chain window's option series panel: the
 * underlying typed above it brings the stand-in's options, one row a strike with the call's and
 * the put's quotes (for each of two underlyings), and an underlying without options, or a symbol
 * that is no contract, shows none; a click on an option's ask opens the ticket to buy it.
 * The cross order item opens a cross entry window, and the persistent order ticket item a ticket
 * that takes the contract typed.
 */
class OptionPagesTest extends StandInSupport
{
    @Test
    void theOptionChainItemShowsTheOptionsOfTheUnderlyingTyped() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        List<Window> before = Arrays.asList(Window.getWindows());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), TagType.OPTION_CHAIN.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> window(Window.class, w -> !before.contains(w) && find(w, OptionSeriesPanel.class) != null));
        OptionSeriesPanel chain = find(book, OptionSeriesPanel.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);

        type(underlying, "ACME");
        JTable table = chain.getChainTable();
        waitOnEdt(() -> table.getRowCount() == 5 && table.getValueAt(0, 0) != null ? Boolean.TRUE : null);
        // calls on the left, the strike, puts on the right; the 90 call is in the money, its put is not
        assertEquals("90", onEdt(() -> table.getValueAt(0, 2)));
        assertEquals("110", onEdt(() -> table.getValueAt(4, 2)));
        assertTrue(Double.parseDouble((String) onEdt(() -> table.getValueAt(0, 0))) > Double.parseDouble((String) onEdt(() -> table.getValueAt(0, 3))));

        // a symbol that no contract answers is told, and leaves no chain under it
        type(underlying, "XYZQ");
        waitOnEdt(() -> table.getRowCount() == 0 ? Boolean.TRUE : null);
        Window told = waitOnEdt(() -> window(javax.swing.JDialog.class, d -> find(d, javax.swing.JOptionPane.class) != null
                && "No contract found for \"XYZQ\"".equals(find(d, javax.swing.JOptionPane.class).getMessage())));
        runOnEdt(() -> button(told, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick());

        // a second underlying brings its own strikes in place of the first's
        type(underlying, "CRUX");
        waitOnEdt(() -> table.getRowCount() == 5 && "190".equals(table.getValueAt(0, 2)) ? Boolean.TRUE : null);
        assertEquals("230", onEdt(() -> table.getValueAt(4, 2)));

        // a stock without options shows none
        type(underlying, "BOLT");
        waitOnEdt(() -> table.getRowCount() == 0 ? Boolean.TRUE : null);
        assertTrue(((Component) chain.getSeriesData().getView()).isShowing());

        close(book);
        close(frame);
    }

    @Test
    void aClickOnAnOptionsAskOpensItsBuyTicket() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), TagType.OPTION_CHAIN.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> window(Window.class, w -> find(w, OptionSeriesPanel.class) != null));
        JTable table = find(book, OptionSeriesPanel.class).getChainTable();
        type(find(book, ContractSelectionPanel.class), "ACME");
        waitOnEdt(() -> table.getRowCount() == 5 && table.getValueAt(2, 4) != null ? Boolean.TRUE : null);

        // the left button on the 100 put's ask, as the mouse clicks it
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(2, 4, false);
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                table.dispatchEvent(new MouseEvent(table, id, 0, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                        (int) cell.getCenterX(), (int) cell.getCenterY(), 1, false, MouseEvent.BUTTON1));
            }
        });
        OrderDialogManager tickets = ClientApp.getInstance().lookup(OrderDialogManager.class);
        OpenOrder order = waitFor(() -> tickets.getDialog() == null ? null : tickets.getDialog().getOrder());
        assertEquals(OpenOrder.BUY, order.getSide());
        assertEquals(jfix.SecurityType.OPT, order.getInstrument().getSecType());
        assertEquals(100, order.getInstrument().getStrike());
        assertEquals(jfix.OptionRight.PUT, order.getInstrument().getRight());

        close(book);
        close(frame);
    }

    @Test
    void theCrossOrderItemOpensACrossEntryWindow() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Cross Order");
        SwingUtilities.invokeAndWait(item::doClick);
        Window window = waitFor(() -> window(Window.class, w -> find(w, feature.crossentry.Flags.class) != null));
        assertEquals(1, ClientApp.getInstance().getTabManager().getCrossEntryWindows().getFrames().size());
        close(window);
        close(frame);
    }

    @Test
    void thePersistentTicketItemOpensATicketThatTakesTheContractTyped() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Persistent Order Ticket");
        SwingUtilities.invokeAndWait(item::doClick);
        trader.tab.TabEvent book = waitFor(() -> window(trader.tab.TabEvent.class, w -> w.getActiveTab() instanceof PermTicketTab));
        // the book's ticket tab holds the ticket that a page's orders go to (PermTicketOrderAction)
        EmbeddedOrderTicket ticket = ((PermTicketTab) book.getActiveTab()).getContent().getTicket();
        type(find(book, ContractSelectionPanel.class), "ACME");
        waitFor(() -> "ACME".equals(ticket.getContract().getSymbol()) ? Boolean.TRUE : null);
        // the definition grants the trading permission: the ticket shows the contract's order
        waitFor(() -> onEdt(() -> OpenOrder.isNull(ticket.getCurrentOrder()) ? null : ticket.getCurrentOrder().getInstrument().getSymbol()));

        close(book);
        close(frame);
    }
}
