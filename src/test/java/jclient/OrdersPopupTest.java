package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ui.OrdersActivityTable;

import jfix.FixOrderState;
import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import jibtypes.OrderType;

import pelbetec.BuyAction;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;

import trader.order.entry.OrderPanelHost;

/**
 * The orders popup of the Activity tab (TradingPopupMenu through OrderTableMenu): its items read
 * their tags' texts; the ticket that Modify opens sends the price it shows (text that is no price it
 * refuses), and Replace, or a click on the order's Transmit cell, sends a change that the ticket
 * accepted (the cell, new orders that it accepted too, each on its own row); More cancels the order
 * or all orders (one never sent only leaves the tab), Bracket opens the order's attached orders, and
 * Report writes the rows as the tab shows them, each order with its type and state.
 */
class OrdersPopupTest extends StandInSupport
{
    @Test
    void replaceSendsTheChangedOrder() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // a buy of CRUX far under the market stays working
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "2", "2", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null,
                50.0, OrderFormatter.fromCode('1'), -1, null)));
        openPage(main, "Activity");
        JTable table = waitOnEdt(() -> {
            for (int i = 0; i < main.getTabCount(); i++) {
                if (main.getTab(i).getContent() instanceof ActivityMonitorContent
                        && ((ActivityMonitorContent) main.getTab(i).getContent()).getContentType() == ActivityMonitorContentType.ORDERS) {
                    return find(((belvalio.ComponentTab) main.getTab(i)).getComponent(), OrdersActivityTable.class);
                }
            }
            return null;
        });
        PositionModel rows = ((CustomTable) table).getModel();
        OpenOrder order = waitOnEdt(() -> {
            for (int r = 0; r < rows.getRowCount(); r++) {
                OpenOrder o = rows.getPosition(r) == null ? null : rows.getPosition(r).getOrder();
                if (o != null && o.getLimitPrice() == 50.0 && o.isWorking()) {
                    int view = table.convertRowIndexToView(r);
                    table.setRowSelectionInterval(view, view);
                    return o;
                }
            }
            return null;
        });
        JPopupMenu menu = rightClick(table);
        // the items read their tags' texts; an action that no code carries out is greyed
        assertTrue(onEdt(() -> Arrays.stream(menu.getComponents()).noneMatch(c -> c instanceof AbstractButton
                && Arrays.asList("group", "alert", "note", "details", "instrument").contains(((AbstractButton) c).getText()))));
        AbstractButton group = item(menu, TagType.GROUP.getText());
        assertFalse(onEdt(group::isEnabled));
        // nothing to replace yet
        assertFalse(onEdt(item(menu, TagType.REPLACE.getText())::isEnabled));
        // a price typed into the ticket and sent at once, without leaving the field, is sent
        typePrice(menu, "49", TagType.MODIFY_ACCEPT.textWithSuffix(" + ").concat(TagType.TRANSMIT_CHANGES.text()));
        waitFor(() -> order.getLimitPrice() == 49.0 && order.isWorking() ? Boolean.TRUE : null);
        // the limit accepted over the market: the ticket stays on the order
        typePrice(rightClick(table), "400", TagType.MODIFY_ACCEPT.text());
        OrderPanelHost ticket = onEdt(() -> window(OrderPanelHost.class));
        // Replace sends it, and the stand-in fills it; the ticket is done with the order and closes
        JPopupMenu shown = rightClick(table);
        AbstractButton replace = item(shown, TagType.REPLACE.getText());
        assertTrue(onEdt(replace::isEnabled));
        // no other item of the menu (the exercise item) runs Replace's action
        assertTrue(onEdt(() -> Arrays.stream(shown.getComponents()).noneMatch(c -> c != replace
                && c instanceof AbstractButton && ((AbstractButton) c).getAction() == replace.getAction())));
        SwingUtilities.invokeAndWait(replace::doClick);
        waitFor(() -> order.isDone() && order.getFilled() == 2 ? Boolean.TRUE : null);
        assertFalse(onEdt(ticket::isShowing));
        close(main);
    }

    @Test
    void theTabShowsEachOrdersTypeAndStateAndMoreCancelsOneThenAll() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // two working orders, one that fills at once and one that the server refuses (no size)
        app.sendRequest(new OrderRequest(null, "10", "LMT", acme(), null, 95, OrderFormatter.BUY, -1, null));
        app.sendRequest(new OrderRequest(null, "20", "LMT", new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD"), null, 49, OrderFormatter.SELL, -1, null));
        app.sendRequest(new OrderRequest(null, "5", "LMT", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null, 225, OrderFormatter.BUY, -1, null));
        app.sendRequest(new OrderRequest(null, "0", "LMT", acme(), null, 95, OrderFormatter.BUY, -1, null));
        JTable table = ordersTable(main);
        List<String> expected = Arrays.asList("ACME Limit Rejected", "ACME Limit Working", "BOLT Limit Working", "CRUX Limit Filled");
        waitOnEdt(() -> shown(table).containsAll(expected) ? Boolean.TRUE : null);
        JPopupMenu one = rightClick(table, "BOLT");
        runOnEdt(() -> StandInSupport.item(one, "Cancel Order").doClick());
        waitOnEdt(() -> shown(table).contains("BOLT Limit Cancelled") ? Boolean.TRUE : null);
        assertTrue(onEdt(() -> shown(table).contains("ACME Limit Working")));
        JPopupMenu all = rightClick(table, "ACME");
        runOnEdt(() -> StandInSupport.item(all, "Cancel All").doClick());
        waitOnEdt(() -> shown(table).contains("ACME Limit Cancelled") ? Boolean.TRUE : null);
        waitFor(() -> app.getOrdersManager().orders().stream().noneMatch(OpenOrder::isWorking) ? Boolean.TRUE : null);
        // Report writes the rows as the tab shows them
        File csv = installDir.resolve("orders.csv").toFile();
        AbstractButton report = item(rightClick(table), TagType.REPORT.getText());
        SwingUtilities.invokeLater(report::doClick);
        JFileChooser chooser = waitOnEdt(() -> {
            for (Window w : Window.getWindows()) {
                JFileChooser c = w.isShowing() ? find(w, JFileChooser.class) : null;
                if (c != null) {
                    return c;
                }
            }
            return null;
        });
        runOnEdt(() -> {
            chooser.setSelectedFile(csv);
            chooser.approveSelection();
        });
        assertTrue(waitFor(() -> csv.length() > 0 ? lines(csv) : null).contains("BOLT,SELL,Limit,20.00,Cancelled"));
        close(main);
    }

    @Test
    void theTicketRefusesTextThatIsNoPriceAndTheTransmitCellSendsTheAcceptedChange() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp.getInstance().sendRequest(new OrderRequest(null, "3", "LMT", new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD"), null, 31, OrderFormatter.BUY, -1, null));
        JTable table = ordersTable(main);
        OpenOrder order = waitOnEdt(() -> ClientApp.getInstance().getOrdersManager().orders().stream()
            .filter(o -> o.getLimitPrice() == 31 && o.isWorking()).findFirst().orElse(null));
        waitOnEdt(() -> shown(table).contains("BOLT Limit Working") ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(item(rightClick(table, "BOLT"), TagType.MODIFY.getText())::doClick);
        OrderPanelHost ticket = waitOnEdt(() -> window(OrderPanelHost.class));
        AbstractButton accept = waitOnEdt(() -> button(ticket, TagType.MODIFY_ACCEPT.text()));
        // text that is no price: the accept shows the error and the ticket keeps the order as it was
        SwingUtilities.invokeLater(() -> {
            ticket.getPricePanel().getField().setText("abc");
            accept.doClick();
        });
        JDialog error = waitOnEdt(() -> window(JDialog.class, d -> d.getContentPane().getComponent(0) instanceof JOptionPane
            && String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage()).endsWith("abc")));
        runOnEdt(error::dispose);
        assertTrue(onEdt(() -> ticket.isShowing() && !order.isModified() && order.getLimitPrice() == 31));
        // a price over the market accepted, not transmitted: its cell reads Transmit, and a click on it sends the change, which fills
        runOnEdt(() -> {
            ticket.getPricePanel().getField().setText("60");
            accept.doClick();
        });
        int column = onEdt(() -> table.getColumnModel().getColumnIndex("Transmit Label"));
        int row = waitOnEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (((CustomTable) table).getModel().getPosition(table.convertRowIndexToModel(r)).getOrder() == order) {
                    return r;
                }
            }
            return null;
        });
        JLabel cell = onEdt(() -> (JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column));
        assertEquals(TagType.TRANSMIT.getText(), cell.getText().trim());
        assertEquals("", cell.getClientProperty("disable"));
        clickTransmit(table, order);
        waitFor(() -> order.isDone() && order.getFilled() == 3 ? Boolean.TRUE : null);
        assertFalse(onEdt(ticket::isShowing));
        close(main);
    }

    @Test
    void newOrdersThatTheTicketAcceptedEachGoOutOnAClickOfTheirTransmitCell() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // buys a little under the market open in the ticket, as a click on a book's level does: each is
        // accepted, not transmitted, and the first one's ticket is closed before the second opens
        List<OpenOrder> orders = new ArrayList<OpenOrder>();
        List<OrderPanelHost> tickets = new ArrayList<OrderPanelHost>();
        for (Instrument2 contract : new Instrument2[] { acme(), new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD") }) {
            if (!tickets.isEmpty()) {
                close(tickets.get(0));
            }
            BuyAction buy = new BuyAction();
            buy.getOrderCreator().setQuantity(3);
            OpenOrder order = buy.createOrder(contract);
            order.setLimitPrice(contract.getConid() == 1001 ? 100 : 44);
            order.setOrderType(OrderType.LIMIT);
            runOnEdt(() -> HotkeyHandler.DEFAULT.handle(order));
            OrderPanelHost ticket = waitOnEdt(() -> window(OrderPanelHost.class, t -> t.getOrder() == order));
            SwingUtilities.invokeAndWait(waitOnEdt(() -> button(ticket, TagType.NEW_ORDER_ACCEPT.text()))::doClick);
            orders.add(order);
            tickets.add(ticket);
        }
        // each has its own row in the Orders tab, which reads Transmit: a click on it sends the order, which works
        JTable table = ordersTable(main);
        for (OpenOrder order : orders) {
            clickTransmit(table, order);
            // its row gives way to the one that the server's report brings
            waitOnEdt(() -> shown(table).contains(order.getInstrument().getSymbol() + " Limit Transmit") ? null : Boolean.TRUE);
        }
        for (OpenOrder order : orders) {
            waitFor(() -> app.getOrdersManager().orders().stream().anyMatch(o -> o.getInstrument().getConid() == order.getInstrument().getConid()
                    && o.getLimitPrice() == order.getLimitPrice() && (o.isWorking() || o.getState() == FixOrderState.FILLED)) ? Boolean.TRUE : null);
        }
        waitOnEdt(() -> shown(table).stream().noneMatch(row -> row.endsWith("Transmit")) ? Boolean.TRUE : null);
        assertFalse(onEdt(tickets.get(1)::isShowing));
        close(main);
    }

    @Test
    void bracketOpensTheAttachedOrdersOfTheSelectedOrderAcceptedOrWorking() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp.getInstance().sendRequest(new OrderRequest(null, "2", "LMT", bolt(), null, 33, OrderFormatter.BUY, -1, null));
        OpenOrder accepted = accept(acme(), 97);
        JTable table = ordersTable(main);
        OpenOrder working = waitOnEdt(() -> ClientApp.getInstance().getOrdersManager().orders().stream()
            .filter(o -> o.getLimitPrice() == 33 && o.isWorking()).findFirst().orElse(null));
        for (OpenOrder order : new OpenOrder[] { accepted, working }) {
            selectOrder(table, order);
            SwingUtilities.invokeAndWait(item(rightClick(table), TagType.BRACKET.getText())::doClick);
            // its profit taker and stop loss, for its stock or its underlying
            trader.extendedentry.attached.OrderEntryWindow bracket = waitOnEdt(() -> window(trader.extendedentry.attached.OrderEntryWindow.class));
            javax.swing.JComboBox<?> scope = onEdt(() -> find(bracket, javax.swing.JComboBox.class, javax.swing.JComboBox::isShowing));
            assertTrue(onEdt(() -> String.valueOf(scope.getItemAt(1)).contains(order.getInstrument().getSymbol())));
            assertTrue(onEdt(() -> button(bracket, TagType.PROFIT_TAKER.getText()) != null && button(bracket, TagType.STOP_LOSS.getText()) != null));
            close(bracket);
        }
        // the class's other tests find no working order of this one
        ClientApp.getInstance().sendRequest(new jfix.OrderCancelRequest(working));
        waitFor(() -> working.isCancelled() ? Boolean.TRUE : null);
        close(main);
    }

    @Test
    void moreDropsTheRowsOfOrdersNeverSentAndCancelsTheWorkingOnes() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp.getInstance().sendRequest(new OrderRequest(null, "6", "LMT", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null, 150, OrderFormatter.BUY, -1, null));
        OpenOrder acme = accept(acme(), 96);
        OpenOrder bolt = accept(bolt(), 41);
        JTable table = ordersTable(main);
        OpenOrder crux = waitOnEdt(() -> ClientApp.getInstance().getOrdersManager().orders().stream()
            .filter(o -> o.getLimitPrice() == 150 && o.isWorking()).findFirst().orElse(null));
        selectOrder(table, acme);
        JPopupMenu one = rightClick(table);
        runOnEdt(() -> StandInSupport.item(one, "Cancel Order").doClick());
        waitOnEdt(() -> rowOf(table, acme) < 0 ? Boolean.TRUE : null);
        assertTrue(onEdt(() -> rowOf(table, bolt) >= 0 && crux.isWorking()));
        selectOrder(table, bolt);
        JPopupMenu all = rightClick(table);
        runOnEdt(() -> StandInSupport.item(all, "Cancel All").doClick());
        waitOnEdt(() -> rowOf(table, bolt) < 0 && crux.isCancelled() ? Boolean.TRUE : null);
        close(main);
    }

    /** A buy of 3 of the contract at the price, that its ticket accepted and did not send; the ticket closed. */
    private static OpenOrder accept(Instrument2 contract, double price) throws Exception {
        BuyAction buy = new BuyAction();
        buy.getOrderCreator().setQuantity(3);
        OpenOrder order = buy.createOrder(contract);
        order.setLimitPrice(price);
        order.setOrderType(OrderType.LIMIT);
        runOnEdt(() -> HotkeyHandler.DEFAULT.handle(order));
        OrderPanelHost ticket = waitOnEdt(() -> window(OrderPanelHost.class, t -> t.getOrder() == order));
        SwingUtilities.invokeAndWait(waitOnEdt(() -> button(ticket, TagType.NEW_ORDER_ACCEPT.text()))::doClick);
        close(ticket);
        return order;
    }

    private static Instrument2 bolt() {
        return new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
    }

    /** The view row of the order, -1 when the table shows none (on the event thread). */
    private static int rowOf(JTable table, OpenOrder order) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (((CustomTable) table).getModel().getPosition(table.convertRowIndexToModel(r)).getOrder() == order) {
                return r;
            }
        }
        return -1;
    }

    /** Selects the order's row once the table shows it. */
    private static void selectOrder(JTable table, OpenOrder order) throws Exception {
        int row = waitOnEdt(() -> rowOf(table, order) < 0 ? null : rowOf(table, order));
        runOnEdt(() -> table.setRowSelectionInterval(row, row));
    }

    /**
     * Clicks the Transmit cell of the order's row, as the mouse does, once the table shows it. The row is found
     * in the event of the click: a report that brings a new order id lists the rows anew, in the order of the ids.
     */
    private static void clickTransmit(JTable table, OpenOrder order) throws InterruptedException {
        waitOnEdt(() -> {
            int row = rowOf(table, order);
            if (row < 0) {
                return null;
            }
            java.awt.Rectangle r = table.getCellRect(row, table.getColumnModel().getColumnIndex("Transmit Label"), true);
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                table.dispatchEvent(new MouseEvent(table, id, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 2, 1, false, MouseEvent.BUTTON1));
            }
            return Boolean.TRUE;
        });
    }

    /** The Orders tab's table once it shows orders (the stand-in keeps the working orders of the class's other tests). */
    private static JTable ordersTable(MainFrame main) throws Exception {
        openPage(main, "Activity");
        return waitOnEdt(() -> {
            for (OrdersActivityTable t : findAll(main.getContentPane(), OrdersActivityTable.class)) {
                if (t.isShowing() && t.getRowCount() > 0) {
                    return t;
                }
            }
            return null;
        });
    }

    /** Each row as shown, in text order: its contract, order type and transmit cells (on the event thread). */
    private static List<String> shown(JTable table) {
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder text = new StringBuilder();
            for (String column : new String[] { "Contract", "Order Type Title", "Transmit Label" }) {
                int c = table.getColumnModel().getColumnIndex(column);
                text.append(text.length() == 0 ? "" : " ").append(((JLabel) table.prepareRenderer(table.getCellRenderer(r, c), r, c)).getText().trim());
            }
            rows.add(text.toString());
        }
        Collections.sort(rows);
        return rows;
    }

    /** Opens the selected order in the ticket (the popup's Modify), types the price and presses the button. */
    private static void typePrice(JPopupMenu menu, String price, String button) throws Exception {
        SwingUtilities.invokeAndWait(item(menu, TagType.MODIFY.getText())::doClick);
        OrderPanelHost ticket = waitOnEdt(() -> window(OrderPanelHost.class));
        AbstractButton send = waitOnEdt(() -> button(ticket, button));
        runOnEdt(() -> {
            ticket.getPricePanel().getField().setText(price);
            send.doClick();
        });
    }

    private static List<String> lines(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Right-clicks the table's selected row and returns the popup menu that shows. */
    private static JPopupMenu rightClick(JTable table) throws Exception {
        return rightClick(table, null);
    }

    /**
     * Right-clicks the row of the symbol's working order (null: the selected row) and returns the popup menu that shows.
     * The row is selected in the event of the click: a report on any order lists the rows anew, which clears the selection.
     */
    private static JPopupMenu rightClick(JTable table, String symbol) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; symbol != null && row < table.getRowCount(); row++) {
                OpenOrder order = ((CustomTable) table).getModel().getPosition(table.convertRowIndexToModel(row)).getOrder();
                if (order.isWorking() && symbol.equals(order.getInstrument().getSymbol())) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            java.awt.Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        return waitOnEdt(() -> (JPopupMenu) Arrays.stream(MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof JPopupMenu).findFirst().orElse(null));
    }

    /** The visible item of the menu with the text. */
    private static AbstractButton item(JPopupMenu menu, String text) {
        return onEdt(() -> (AbstractButton) Arrays.stream(menu.getComponents()).filter(c -> c.isVisible()
            && c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())).findFirst().orElse(null));
    }

    @Test
    void aPriceAcceptedAfterARefusedOneClearsTheFieldsErrorMark() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp.getInstance().sendRequest(new OrderRequest(null, "4", "LMT", acme(), null, 30, OrderFormatter.BUY, -1, null));
        JTable table = ordersTable(main);
        waitOnEdt(() -> shown(table).contains("ACME Limit Working") ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(item(rightClick(table, "ACME"), TagType.MODIFY.getText())::doClick);
        OrderPanelHost ticket = waitOnEdt(() -> window(OrderPanelHost.class));
        AbstractButton accept = waitOnEdt(() -> button(ticket, TagType.MODIFY_ACCEPT.text()));
        javax.swing.JTextField field = onEdt(() -> ticket.getPricePanel().getField());
        java.awt.Color plain = onEdt(field::getBackground);
        SwingUtilities.invokeLater(() -> {
            field.setText("abc");
            accept.doClick();
        });
        runOnEdt(waitOnEdt(() -> window(JDialog.class, d -> d.getContentPane().getComponent(0) instanceof JOptionPane
            && String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage()).endsWith("abc")))::dispose);
        waitOnEdt(() -> plain.equals(field.getBackground()) ? null : Boolean.TRUE);
        runOnEdt(() -> {
            field.setText("83.5");
            accept.doClick();
        });
        assertEquals(plain, onEdt(field::getBackground));
        close(main);
    }
}
