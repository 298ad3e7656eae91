package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ui.OrdersActivityTable;
import feature.fyi.FyiManager;
import feature.fyi.FyiNotification;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import trader.common.tag.TagType;

import veldaren.ValueSlider;

/**
 * The FYI notifications' configuration rows show their sliders, whose days reach the FYI server;
 * a formatted tag reads its argument after its text (the orders popup's Status item).
 */
class OrdersTabAndFyiRowsTest extends StandInSupport
{
    @Test
    void theFyiRowsShowTheirSlidersAndSendTheDays() throws Exception {
        MainFrame main = withWorkspace(logOn());
        SwingUtilities.invokeLater(() -> jclient.page.Page.named("Fyi_Notifications").actionPerformed(new java.awt.event.ActionEvent(main, 0, "")));
        Window sidecar = waitOnEdt(() -> window(feature.fyi.FYINotificationsSidecarWindow.class));
        try {
            ValueSlider slider = waitOnEdt(() -> find(sidecar, ValueSlider.class));
            // the row is laid out at its slider's height, not at none
            assertTrue(waitOnEdt(() -> slider.getHeight() > 0 && slider.isShowing() ? Boolean.TRUE : null));
            int days = onEdt(() -> {
                slider.setValue(slider.getValue() + 4);
                return slider.getValue();
            });
            FyiNotification dividends = (FyiNotification) FyiManager.getInstance().getConfigurations().get(0);
            assertEquals(days, dividends.getConfiguration().getProperties().values().iterator().next().getCurrent());
        } finally {
            SwingUtilities.invokeAndWait(sidecar::dispose);
            close(main);
        }
    }

    @Test
    void theOrdersPopupsStatusItemReadsItsArgumentAfterItsText() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // a buy of CRUX far under the market stays working
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "2", "2", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null,
                50.0, OrderFormatter.fromCode('1'), -1, null)));
        openPage(main, "Activity");
        JTable table = waitOnEdt(() -> {
            for (OrdersActivityTable t : findAll(main.getContentPane(), OrdersActivityTable.class)) {
                for (int r = 0; r < t.getRowCount(); r++) {
                    Position row = t.getModel().getPosition(t.convertRowIndexToModel(r));
                    if (row != null && row.getOrder() != null && row.getOrder().isWorking()) {
                        t.setRowSelectionInterval(r, r);
                        return t;
                    }
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu menu = waitOnEdt(() -> (JPopupMenu) Arrays.stream(MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof JPopupMenu).findFirst().orElse(null));
        String status = TagType.STATUS.getText() + ": " + TagType.NORMAL_STATUS.getText();
        assertNotNull(onEdt(() -> Arrays.stream(menu.getComponents()).filter(c -> c instanceof AbstractButton
            && status.equals(((AbstractButton) c).getText())).findFirst().orElse(null)));
        runOnEdt(() -> menu.setVisible(false));
        close(main);
    }
}
