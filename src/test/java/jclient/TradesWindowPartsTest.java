package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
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
import talrenex.ExecTable;
import talrenex.ExecTableModel;
import talrenex.ExecWindowFactory;

/**
 * The trades window's first-commit parts at the stand-in server: its table's popup holds the
 * frame's refresh action, and a click on a column's header sorts the rows by it, again the other way.
 */
class TradesWindowPartsTest extends StandInSupport
{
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
        assertNotNull(refresh);
        SwingUtilities.invokeAndWait(() -> {
            popup.setVisible(false);
            refresh.doClick();
        });
        assertEquals(before + 2, onEdt(model::getRowCount));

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
}
