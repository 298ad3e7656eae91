package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;

/**
 * Quick Trade's legs at the stand-in server: the leg table's popup holds the refresh and reset
 * actions of the selected legs; a reset leg is left out until it is entered again.
 */
class QuickTradeLegsTest extends StandInSupport
{
    @Test
    void theLegTablesPopupResetsTheSelectedLeg() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        // the leg is the contract of the user's latest order
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "1", "1", acme(), null, Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        waitOnEdt(() -> app.getOrdersManager().orders().isEmpty() ? null : Boolean.TRUE);
        SwingUtilities.invokeLater(() -> Page.named("QuickTrade").actionPerformed(new ActionEvent(main, 0, "QuickTrade")));
        Window quick = waitOnEdt(() -> window(Window.class, w -> find(w, jalrorio.RapidOrderPanel.class) != null));
        JTable legs = find(quick, JTable.class, t -> t.getColumnCount() == 3);
        waitOnEdt(() -> legs.getRowCount() == 1 && "ACME CORP".equals(legs.getValueAt(0, 0)) ? Boolean.TRUE : null);

        JMenuItem refresh = onEdt(() -> legs.getComponentPopupMenu() == null ? null : item(legs.getComponentPopupMenu(), "Refresh"));
        JMenuItem reset = onEdt(() -> legs.getComponentPopupMenu() == null ? null : item(legs.getComponentPopupMenu(), "Reset"));
        assertNotNull(refresh);
        assertNotNull(reset);
        runOnEdt(() -> {
            legs.setRowSelectionInterval(0, 0);
            refresh.doClick();
        });
        assertEquals("ACME CORP", onEdt(() -> legs.getValueAt(0, 0)));
        runOnEdt(reset::doClick);
        assertEquals("", onEdt(() -> legs.getValueAt(0, 0)));
        runOnEdt(quick::dispose);
        close(main);
    }
}
