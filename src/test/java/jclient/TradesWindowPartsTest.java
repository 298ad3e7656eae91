package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import talrenex.ExecFrame;
import talrenex.ExecReportElement;
import talrenex.ExecTable;
import talrenex.ExecTableModel;
import talrenex.ExecWindowFactory;

/**
 * The trades window's first-commit parts at the stand-in server: its table's popup holds the
 * frame's refresh action, which asks the server for the day's fills again (a missed one comes
 * back), and Copy, which puts the selected rows on the clipboard; a click on a column's header
 * sorts the rows by it, again the other way; a double click on an order's row shows its fills below
 * it, a second hides them. The main window's Trades tab has the same table with the same popup.
 */
class TradesWindowPartsTest extends StandInSupport
{
    @Test
    void aCurrencyPairsFillShowsItsPriceToThePairsTickAndItsCurrency() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTable table = find(frame.getContentPane(), ExecTable.class);
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10000", "1", new Instrument2(0, "EUR", jfix.SecurityType.CASH, "IDEALPRO", "USD"),
                null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null)));
        String fill = waitOnEdt(() -> java.util.stream.IntStream.range(0, table.getRowCount())
                .mapToObj(row -> shown(table, row, "Description") + " " + shown(table, row, "Price") + " " + shown(table, row, "Currency"))
                .filter(row -> row.startsWith("EUR.USD")).findFirst().orElse(null));
        assertTrue(fill.matches("EUR\\.USD 1\\.\\d{5} USD"), fill);
        close(frame);
        close(main);
    }

    @Test
    void aDoubleClickLaysOutTheFillsOfAnOrderBelowItsRowAndASecondCollapsesThem() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTableModel model = frame.getTableModel();
        ExecTable table = find(frame.getContentPane(), ExecTable.class);
        // a limit far above the ask fills in parts along the book: the order's fills are one row
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "2000", "2", acme(), null, 150, OrderFormatter.BUY, -1, null)));
        java.util.List<ExecReportElement> fills = waitOnEdt(() -> {
            java.util.List<ExecReportElement> all = app.getExecutions().getOrders();
            long order = all.isEmpty() ? 0 : all.get(all.size() - 1).getOrderId();
            return order != 0 && all.get(all.size() - 1).getQuantityRemaining() == 0
                    ? all.stream().filter(r -> r.getOrderId() == order).collect(java.util.stream.Collectors.toList()) : null;
        });
        assertTrue(fills.size() > 1, fills.toString());
        java.util.function.IntSupplier row = () -> java.util.stream.IntStream.range(0, model.getRowCount())
                .filter(r -> model.getRow(r).getOrder().getOrderId() == fills.get(0).getOrderId()).findFirst().orElse(-1);
        waitOnEdt(() -> row.getAsInt() >= 0 && model.getRow(row.getAsInt()).getChildren().size() == fills.size() ? Boolean.TRUE : null);
        Runnable doubleClick = () -> {
            Rectangle cell = table.getCellRect(row.getAsInt(), 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
        };
        // a double click lays out a row a fill below the order's row, a second takes them away
        SwingUtilities.invokeAndWait(doubleClick);
        waitOnEdt(() -> java.util.stream.IntStream.range(0, fills.size()).allMatch(i -> model.getRow(row.getAsInt() + 1 + i) != null
                && model.getRow(row.getAsInt() + 1 + i).getOrder() == fills.get(i)
                && model.getRow(row.getAsInt() + 1 + i).getParent() == model.getRow(row.getAsInt())) ? Boolean.TRUE : null);
        // each fill's row shows that fill's size and price, not the order's running totals
        java.util.List<String> shownFills = onEdt(() -> java.util.stream.IntStream.range(0, fills.size())
                .mapToObj(i -> shown(table, row.getAsInt() + 1 + i, "Quantity") + " " + shown(table, row.getAsInt() + 1 + i, "Price")).collect(java.util.stream.Collectors.toList()));
        assertEquals(fills.stream().map(f -> String.format("%,d %.2f", (int) f.getLastQty(), f.getLastPrice())).collect(java.util.stream.Collectors.toList()), shownFills);
        // the order's own row shows its whole size at the fills' average price
        assertEquals("2,000", onEdt(() -> shown(table, row.getAsInt(), "Quantity")));
        assertEquals(fills.stream().mapToDouble(f -> f.getLastQty() * f.getLastPrice()).sum() / 2000,
                Double.parseDouble(onEdt(() -> shown(table, row.getAsInt(), "Price"))), 0.0051); // to the tick, either way at a half
        SwingUtilities.invokeAndWait(doubleClick);
        waitOnEdt(() -> java.util.stream.IntStream.range(0, model.getRowCount()).allMatch(r -> model.getRow(r).getParent() == null) ? Boolean.TRUE : null);
        close(frame);
        close(main);
    }

    @Test
    void anOrderFilledAtOnceKeepsOneRowOnADoubleClick() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTableModel model = frame.getTableModel();
        ExecTable table = find(frame.getContentPane(), ExecTable.class);
        int before = onEdt(model::getRowCount);
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "7", "1", acme(), null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null)));
        int row = waitOnEdt(() -> model.getRowCount() == before + 1 ? java.util.stream.IntStream.range(0, before + 1)
                .filter(r -> model.getRow(r).getOrder().getOrderQty() == 7).boxed().findFirst().orElse(null) : null);
        // a single fill is no group: a double click lays out no copy of it below its row
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(row, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(before + 1, onEdt(model::getRowCount));
        close(frame);
        close(main);
    }

    @Test
    void aCombosOwnFillShowsItsSize() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        ExecTable table = ((talrenex.ExecPanel) waitOnEdt(() -> java.util.stream.IntStream.range(0, main.getTabCount()).mapToObj(main::getTab)
                .filter(t -> "Trades".equals(t.getTitle())).map(t -> ((belvalio.ComponentTab) t).getComponent()).findFirst().orElse(null))).getTable();
        // Quick Trade's leg is the contract of the user's latest order; its combo fills at a limit over the ask
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "1", "1", acme(), null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null)));
        waitOnEdt(() -> app.getOrdersManager().orders().isEmpty() ? null : Boolean.TRUE);
        SwingUtilities.invokeLater(() -> Page.named("QuickTrade").actionPerformed(new ActionEvent(main, 0, "QuickTrade")));
        java.awt.Window quick = waitOnEdt(() -> window(java.awt.Window.class, w -> find(w, jalrorio.RapidOrderPanel.class) != null));
        runOnEdt(() -> button(quick, ji18n.Language.get("Get_Quote")).doClick());
        javax.swing.JTextField ask = waitOnEdt(() -> find(quick, javax.swing.JTextField.class, f -> !f.isEditable() && f.getText().contains(" @ ")));
        runOnEdt(() -> {
            find(quick, veldaren.spinner.PriceSpinner.class).getEditor().setText(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(ask.getText().split(" @ ")[1]) + 0.5));
            find(quick, veldaren.spinner.QuantitySpinner.class).setQuantity(3);
            button(quick, ji18n.Language.get("Submit")).doClick();
        });
        // the combo's own fill (167=BAG) is a row of its own: it shows the combo's filled size
        assertEquals("3", waitOnEdt(() -> java.util.stream.IntStream.range(0, table.getRowCount())
                .filter(r -> table.getExecModel().getRow(r).getOrder().getSecurityType() == jfix.SecurityType.BAG)
                .mapToObj(r -> shown(table, r, "Quantity")).findFirst().orElse(null)));
        runOnEdt(quick::dispose);
        close(main);
    }

    /** The text that the table shows in the row's cell of the column with the header. */
    private static String shown(ExecTable table, int row, String header) {
        int column = table.getColumnModel().getColumnIndex(header);
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    @Test
    void theTablesPopupRefreshesAndItsHeaderSorts() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTableModel model = frame.getTableModel();
        int before = onEdt(model::getRowCount);
        Instrument2 acme = acme();
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "30", "1", acme, null, Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "5", "1", acme, null, Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        waitOnEdt(() -> model.getRowCount() == before + 2 ? Boolean.TRUE : null);
        ExecTable table = find(frame.getContentPane(), ExecTable.class);

        // a right click on a row shows the popup with Refresh, which keeps the rows
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(0, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu popup = waitOnEdt(() -> {
            for (MenuElement shown : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (shown instanceof JPopupMenu && ((JPopupMenu) shown).isShowing()) {
                    return (JPopupMenu) shown;
                }
            }
            return null;
        });
        JMenuItem refresh = onEdt(() -> item(popup, "Refresh"));
        JMenuItem copy = onEdt(() -> item(popup, "Copy"));
        assertNotNull(refresh);
        assertNotNull(copy);
        // Copy puts the selected row's cells on the clipboard
        SwingUtilities.invokeAndWait(() -> {
            popup.setVisible(false);
            table.setRowSelectionInterval(0, 0);
            copy.doClick();
        });
        String row = onEdt(() -> table.getValueAt(0, 0) + "\t" + table.getValueAt(0, 1));
        assertTrue(((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).startsWith(row));
        // a fill that the session missed comes back with Refresh, from the server (once the
        // logon's own fill-up, three seconds after it, is answered)
        Thread.sleep(4000);
        ExecReportElement missed = onEdt(() -> app.getExecutions().getOrders().get(app.getExecutions().getOrders().size() - 1));
        SwingUtilities.invokeAndWait(() -> {
            app.getExecutions().getModel().remove(missed);
            frame.applyFilter("");
        });
        assertEquals(before + 1, onEdt(model::getRowCount));
        SwingUtilities.invokeAndWait(refresh::doClick);
        waitOnEdt(() -> model.getRowCount() == before + 2 ? Boolean.TRUE : null);

        // a click on the Quantity header sorts the rows by it, a second click the other way
        JTableHeader header = table.getTableHeader();
        int quantity = onEdt(() -> table.getColumnModel().getColumnIndex("Quantity"));
        Runnable click = () -> {
            Rectangle rect = header.getHeaderRect(quantity);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, rect.x + 2, rect.y + 2, 1, false, MouseEvent.BUTTON1));
        };
        SwingUtilities.invokeAndWait(click);
        String first = onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, quantity), 0, quantity)).getText());
        SwingUtilities.invokeAndWait(click);
        String second = onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(0, quantity), 0, quantity)).getText());
        assertTrue(!first.equals(second), first + " then " + second);
        close(frame);
        close(main);
    }

    @Test
    void theTradesTabsRowsHaveTheTablesPopup() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        belvalio.ComponentTab tab = waitOnEdt(() -> java.util.stream.IntStream.range(0, main.getTabCount()).mapToObj(main::getTab).filter(t -> "Trades".equals(t.getTitle()))
                .map(t -> (belvalio.ComponentTab) t).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> main.selectTab(tab));
        ExecTable table = ((talrenex.ExecPanel) tab.getComponent()).getTable();
        Thread.sleep(4000); // the logon's own fill-up (three seconds after it) answered, the rows stay as they are
        // an order that fills in parts: a double click on its row lays out its fills' rows
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "1500", "2", acme(), null, 110, OrderFormatter.BUY, -1, null)));
        int order = waitOnEdt(() -> java.util.stream.IntStream.range(0, table.getRowCount()).filter(r -> table.getExecModel().getRow(r).getOrder().getOrderQty() == 1500
                && table.getExecModel().getRow(r).getChildren().size() > 1).boxed().findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(order, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        waitOnEdt(() -> table.getRowCount() > order + 1 && table.getExecModel().getRow(order + 1).getParent() != null ? Boolean.TRUE : null);
        int rows = onEdt(table::getRowCount);

        // a right click on a fill's row shows Refresh and Copy; Copy puts the row on the clipboard as shown
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(order + 1, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu popup = waitOnEdt(TradesWindowPartsTest::shownPopup);
        JMenuItem refresh = onEdt(() -> item(popup, "Refresh"));
        SwingUtilities.invokeAndWait(() -> {
            popup.setVisible(false);
            item(popup, "Copy").doClick();
        });
        String shown = onEdt(() -> java.util.stream.IntStream.range(0, table.getColumnCount())
                .mapToObj(c -> shown(table, order + 1, table.getColumnName(c))).collect(java.util.stream.Collectors.joining("\t")));
        assertEquals(shown + "\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

        // Shift+F10 shows it for the selected row
        SwingUtilities.invokeAndWait(table::requestFocus);
        waitFor(() -> java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == table ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED, 0,
                java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_F10, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
        assertSame(popup, waitOnEdt(TradesWindowPartsTest::shownPopup));

        // Refresh keeps the rows once the server has sent the day's fills again
        java.util.concurrent.atomic.AtomicInteger resent = new java.util.concurrent.atomic.AtomicInteger();
        talrenex.ExecReportListener count = (report, updated) -> resent.incrementAndGet();
        app.getExecutions().addListener(count);
        SwingUtilities.invokeAndWait(refresh::doClick);
        waitFor(() -> resent.get() >= rows - 1 ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(rows, onEdt(table::getRowCount));
        app.getExecutions().removeListener(count);
        close(main);
    }

    /** The popup menu that shows, null while none does. */
    private static JPopupMenu shownPopup() {
        for (MenuElement shown : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (shown instanceof JPopupMenu && ((JPopupMenu) shown).isShowing()) {
                return (JPopupMenu) shown;
            }
        }
        return null;
    }
}
