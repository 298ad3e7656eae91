package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.clearing.ClearingUtils;

import jalrotor.def.AccountSpec;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import talrenex.ExecFrame;
import talrenex.ExecReportElement;
import talrenex.ExecSortDialog;
import talrenex.ExecTable;
import talrenex.ExecTableModel;
import talrenex.ExecWindowFactory;

/**
 * The trades page at the stand-in server: it opens the one execution window, which shows the
 * fill of a market order the session sends, and closing it lets the next open make a new one.
 */
class TradesPageTest extends StandInSupport
{
    @Test
    void theTradesWindowShowsTheFillOfAnOrder() throws Exception {
        MainFrame main = withWorkspace(logOn()); // the welcome done: none of its tasks runs into the next class's session
        ClientApp app = ClientApp.getInstance();
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTableModel model = frame.getTableModel();
        int before = onEdt(model::getRowCount);

        Instrument2 acme = acme();
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10", "1", acme, null, Double.MAX_VALUE,
                OrderFormatter.fromCode('1'), -1, null)));
        waitOnEdt(() -> model.getRowCount() == before + 1 ? Boolean.TRUE : null);
        ExecReportElement fill = onEdt(() -> app.getExecutions().getOrders().get(before));
        assertTrue(fill.getLastPrice() > 0);
        // the row shows the fill: account, action, size and contract, each cell painted as text
        ExecTable table = find(frame.getContentPane(), ExecTable.class);
        int row = onEdt(() -> {
            int found = 0;
            while (model.getRow(found).getOrder() != fill) {
                found++;
            }
            return found;
        });
        java.util.Map<String, String> cells = new java.util.HashMap<String, String>();
        SwingUtilities.invokeAndWait(() -> {
            for (int c = 0; c < table.getColumnCount(); c++) {
                cells.put(table.getColumnName(c), ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, c), row, c)).getText());
            }
        });
        assertEquals("DU100001", cells.get("Account"), cells.toString());
        assertEquals("BUY", cells.get("Action"));
        assertEquals("10", cells.get("Quantity"));
        assertEquals("ACME", cells.get("Description"));

        // filtered by another account the fill is left out, by its own account it stays, and it shows again without the filter
        SwingUtilities.invokeAndWait(() -> frame.applyFilter("@DU100002"));
        assertEquals(0, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> frame.applyFilter("@DU100001"));
        assertEquals(before + 1, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> frame.applyFilter(null));
        assertEquals(before + 1, model.getRowCount());
        // the account filter (the filter menu's account items) keeps that account's fills only
        SwingUtilities.invokeAndWait(() -> frame.setAccountFilter(new AccountSpec(ClearingUtils.normalizeCode("DU100002"))));
        assertEquals(0, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> frame.setAccountFilter(new AccountSpec(ClearingUtils.normalizeCode("DU100001"))));
        assertEquals(before + 1, model.getRowCount());
        SwingUtilities.invokeAndWait(() -> frame.setAccountFilter(null));

        // the sort dialog's first key sorts the rows and is kept in the settings
        SwingUtilities.invokeAndWait(() -> {
            ExecSortDialog sort = new ExecSortDialog(frame);
            find(sort.getContentPane(), javax.swing.JComboBox.class).setSelectedItem("Quantity");
            sort.applySort(true);
            sort.dispose();
        });
        assertEquals(29, model.getSortKey(1).getColumn());
        assertEquals("29", app.getSettings().getSortSettings().get("Key_1"));

        // closing the window releases it: the next open makes a new one
        close(frame);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(frame.isDisplayable());
        assertNull(factory.getFrame());

        close(main);
    }
}
