package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ui.OrdersActivityTable;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import trader.common.tag.TagType;

/**
 * The orders popup of the Activity tab (TradingPopupMenu through OrderTableMenu): its items read
 * their tags' texts, and Replace sends the working order's change to the server.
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
        // the order's limit moves over the market: Replace sends it, and the stand-in fills it
        runOnEdt(() -> {
            order.setLimitPrice(400.0);
            order.setModified(true);
        });
        AbstractButton replace = item(menu, TagType.REPLACE.getText());
        assertTrue(onEdt(replace::isEnabled));
        SwingUtilities.invokeAndWait(replace::doClick);
        waitFor(() -> order.isDone() && order.getFilled() == 2 ? Boolean.TRUE : null);
        close(main);
    }

    /** Right-clicks the table's selected row and returns the popup menu that shows. */
    private static JPopupMenu rightClick(JTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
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
}
