package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.optionseries.OptionSeriesPanel;

import jclient.action.MenuRegistry;

import jfix.FixOrderState;
import jfix.SecurityType;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import trader.option.combo.ComboJTable;
import trader.option.combo.OptionComboModel;
import trader.order.entry.OrderDialogManager;

/**
 * The Combo item of the order tools opens the combo builder: a click on a call or a put of the
 * chain of the underlying typed makes it a leg (a click on the strike makes none), and Order hands
 * the combo of the legs to the order ticket, which it does not while the combo has no legs; the
 * ticket's Transmit sends the combo with its legs, which the stand-in fills.
 */
class ComboPageTest extends StandInSupport {
    @Test
    void theComboItemBuildsACombosLegsFromTheChainAndOrdersIt() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Combo");
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> window(Window.class, w -> find(w, ComboJTable.class) != null));
        OptionComboModel model = (OptionComboModel) find(book, ComboJTable.class).getModel();
        OptionSeriesPanel chain = find(book, OptionSeriesPanel.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);
        type(underlying, "ACME");
        JTable table = chain.getChainTable();
        waitOnEdt(() -> table.getRowCount() == 5 && table.getValueAt(0, 0) != null ? Boolean.TRUE : null);

        // nothing to order yet, and the strike is no leg
        SwingUtilities.invokeAndWait(() -> button(book, "Order").doClick());
        assertNull(ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog());
        click(table, 0, 2);
        assertFalse(onEdt(model::hasLegs));

        // the 90 call and the 95 put
        click(table, 0, 0);
        click(table, 1, 4);
        assertTrue(onEdt(model::hasLegs));
        // the clicks are the combo's: the chain's click hotkeys open no ticket
        assertNull(onEdt(() -> ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog()));
        SwingUtilities.invokeAndWait(() -> button(book, "Order").doClick());
        waitFor(() -> ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog());
        Instrument2 combo = ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog().getOrder().getInstrument();
        assertEquals(SecurityType.BAG, combo.getSecType());
        assertEquals(2, combo.getLegs().size());

        // transmitted, the stand-in fills each of its legs, two of each for two combos
        trader.order.entry.OrderPanelHost ticket = ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog();
        OpenOrder order = ticket.getOrder();
        SwingUtilities.invokeAndWait(() -> {
            order.setQuantity(2);
            order.setLimitPrice(1000);
        });
        String transmit = trader.common.tag.TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(trader.common.tag.TagType.TRANSMIT.text());
        SwingUtilities.invokeAndWait(() -> button(ticket.getContentPane(), transmit).doClick());
        java.util.List<OpenOrder> legs = waitFor(() -> {
            java.util.List<OpenOrder> filled = ClientApp.getInstance().getOrdersManager().orders().stream()
                .filter(o -> o.getState() == FixOrderState.FILLED && o.getInstrument().getSecType() == SecurityType.OPT).toList();
            return filled.size() == 2 ? filled : null;
        });
        assertEquals(java.util.Set.of(2001, 2004), legs.stream().map(o -> o.getInstrument().getConid()).collect(java.util.stream.Collectors.toSet()));
        assertEquals(2, legs.get(0).getFilled());

        // Reset drops the legs
        SwingUtilities.invokeAndWait(() -> button(book, "Reset").doClick());
        assertTrue(onEdt(() -> !model.hasLegs()));

        // a symbol that no contract answers is told, and leaves no chain to take legs from
        type(underlying, "XYZQ");
        Window told = waitOnEdt(() -> window(javax.swing.JDialog.class, d -> find(d, javax.swing.JOptionPane.class) != null
                && "No contract found for \"XYZQ\"".equals(find(d, javax.swing.JOptionPane.class).getMessage())));
        runOnEdt(() -> button(told, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick());
        assertEquals(0, (int) onEdt(table::getRowCount));

        close(book);
        close(frame);
    }

    private static void click(JTable table, int row, int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, column, true);
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                table.dispatchEvent(new MouseEvent(table, id, 0, 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
