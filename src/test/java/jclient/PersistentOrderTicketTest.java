package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;
import jfix.OrderFormatter;

import pelbetec.ContractSelectionPanel;

import trader.common.tag.TagType;
import trader.permticket.PersistentOrderTicketWindowFactory;
import trader.permticket.flowline.FlowLineCell;
import trader.permticket.flowline.OrderTicketPanel;
import trader.tab.TabEvent;

import veldaren.table.sparse.SparseTable;

/**
 * The persistent order ticket takes a typed contract, which the contract's definition permits and
 * whose profile lists its order types: its row shows the preset's order, and Buy and Sell send it
 * on that side, where the stand-in fills it. A symbol that no contract answers is told, and sends nothing.
 */
class PersistentOrderTicketTest extends StandInSupport
{
    @Test
    void theTicketSendsItsOrderOnEachSide() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // the stock preset's size and primary price (the bid), as the order presets page sets them
        runOnEdt(() -> {
            belvalio.OrderDefault preset = app.getOrderDefaultSet().findLinkForOrder(acme()).getOrderDefault();
            preset.setQuantity(100);
            preset.primaryOrder().setPrimaryPrice(new belvalio.PriceTypeQuantityUnit(PriceType.BID, 0, trader.order.Unit.DEFAULT));
        });
        openPage(frame, PersistentOrderTicketWindowFactory.NAME);
        TabEvent book = waitFor(() -> window(TabEvent.class, w -> find(w, ContractSelectionPanel.class) != null));
        ContractSelectionPanel contract = find(book, ContractSelectionPanel.class);

        type(contract, "ACME");
        waitOnEdt(() -> ticketSize(book) > 0 && OptionQuote.isValid(ticket(book).getContract().getQuote().getBid()) ? Boolean.TRUE : null);
        // the line shows the order's type and size, each cell's parts side by side within the cell
        String shown = onEdt(() -> lineShown(book));
        assertTrue(shown.contains("Limit") && shown.contains("100.00"), shown);
        runOnEdt(() -> button(book, TagType.SELL.getText()).doClick());
        // a sell at the bid fills at once
        OpenOrder sold = waitOnEdt(() -> order(app, o -> "ACME".equals(o.getInstrument().getSymbol()) && o.getState() == FixOrderState.FILLED));
        assertEquals(OrderFormatter.SELL.getSide(), sold.getSide());
        assertEquals(100, sold.getSizeValue());

        type(contract, "BOLT");
        waitOnEdt(() -> "BOLT".equals(ticketSymbol(book)) && ticketSize(book) > 0 && OptionQuote.isValid(ticket(book).getContract().getQuote().getBid()) ? Boolean.TRUE : null);
        runOnEdt(() -> button(book, TagType.BUY.getText()).doClick());
        // a buy at the bid works at the server
        OpenOrder bought = waitOnEdt(() -> order(app, o -> "BOLT".equals(o.getInstrument().getSymbol()) && o.getState() != FixOrderState.PENDING_SUBMIT));
        assertEquals(OrderFormatter.BUY.getSide(), bought.getSide());
        assertTrue(bought.getLimitPrice() > 0 && bought.getLimitPrice() < 100);

        // a symbol that no contract answers is told, and Buy sends nothing: the next order the stand-in gets is ACME's
        type(contract, "XYZQ");
        Window told = waitOnEdt(() -> window(JDialog.class, d -> find(d, JOptionPane.class) != null
                && "No contract found for \"XYZQ\"".equals(find(d, JOptionPane.class).getMessage())));
        runOnEdt(() -> button(told, UIManager.getString("OptionPane.okButtonText")).doClick());
        runOnEdt(() -> button(book, TagType.BUY.getText()).doClick());
        type(contract, "ACME");
        waitOnEdt(() -> "ACME".equals(ticketSymbol(book)) && ticketSize(book) > 0 && OptionQuote.isValid(ticket(book).getContract().getQuote().getBid()) ? Boolean.TRUE : null);
        runOnEdt(() -> button(book, TagType.BUY.getText()).doClick());
        waitOnEdt(() -> order(app, o -> "ACME".equals(o.getInstrument().getSymbol()) && o.getSide() == OrderFormatter.BUY.getSide()
                && o.getState() != FixOrderState.PENDING_SUBMIT));
        assertEquals(1L, (long) onEdt(() -> app.getOrdersManager().orders().stream().filter(o -> "BOLT".equals(o.getInstrument().getSymbol())).count()));

        close(book);
        close(frame);
    }

    private static trader.permticket.embed.EmbeddedOrderTicket ticket(TabEvent book) {
        return ((trader.permticket.PermTicketTab) book.getActiveTab()).getContent().getTicket();
    }

    /** The texts of the ticket's line, each cell laid out as its table paints it. */
    private static String lineShown(TabEvent book) {
        SparseTable line = find(book, OrderTicketPanel.class).getTable();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < line.getColumnCount(); i++) {
            Component cell = line.prepareRenderer(line.getCellRenderer(0, i), 0, i);
            cell.setBounds(line.getCellRect(0, i, false));
            cell.doLayout();
            Component[] parts = cell instanceof FlowLineCell ? ((Container) cell).getComponents() : new Component[0];
            for (Component part : parts) {
                assertTrue(part.getX() >= 0 && part.getX() + part.getWidth() <= cell.getWidth(), part + " outside " + cell);
                for (Component other : parts) {
                    assertTrue(other == part || !other.getBounds().intersects(part.getBounds()), part + " over " + other);
                }
                shown.append(part instanceof JLabel ? ((JLabel) part).getText() + " " : "");
            }
        }
        return shown.toString();
    }

    private static int ticketSize(TabEvent book) {
        return OpenOrder.isNull(ticket(book).getCurrentOrder()) ? 0 : ticket(book).getCurrentOrder().getSizeValue();
    }

    private static String ticketSymbol(TabEvent book) {
        return OpenOrder.isNull(ticket(book).getCurrentOrder()) ? null : ticket(book).getCurrentOrder().getInstrument().getSymbol();
    }

    private static OpenOrder order(ClientApp app, Predicate<OpenOrder> which) {
        return app.getOrdersManager().orders().stream().filter(which).findFirst().orElse(null);
    }
}
