package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.clearing.ClearingUtils;

import jalrotor.def.AccountSpec;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import standin.StandInServer;

import talrenex.ExecFrame;
import talrenex.ExecReportElement;
import talrenex.ExecSortDialog;
import talrenex.ExecTable;
import talrenex.ExecTableModel;
import talrenex.ExecWindowFactory;

import twslaunch.jconnection.ServerConnection;

/**
 * The trades page at the stand-in server: it opens the one execution window, which shows the
 * fill of a market order the session sends, and closing it lets the next open make a new one.
 */
class TradesPageTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        int port = StandInServer.start(0);
        System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
        System.clearProperty(ServerConnection.HOST_PROPERTY);
        System.clearProperty(ServerConnection.PORT_PROPERTY);
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void theTradesWindowShowsTheFillOfAnOrder() throws Exception {
        ClientMain.start("demo", "demo123", code -> { });
        ClientApp app = ClientApp.getInstance();
        MainFrame main = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() ? f : null;
        });
        ExecWindowFactory factory = app.lookup(ExecWindowFactory.class);
        SwingUtilities.invokeAndWait(() -> Page.TRADES.actionPerformed(new ActionEvent(main, 0, Page.TRADES.getName())));
        ExecFrame frame = waitFor(() -> factory.getFrame() != null && factory.getFrame().isShowing() ? factory.getFrame() : null);
        ExecTableModel model = frame.getTableModel();
        int before = onEdt(model::getRowCount);

        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10", "1", acme, null, Double.MAX_VALUE,
                OrderFormatter.fromCode('1'), -1, null)));
        waitFor(() -> onEdt(() -> model.getRowCount() == before + 1 ? Boolean.TRUE : null));
        ExecReportElement fill = onEdt(() -> app.getExecutions().getOrders().get(before));
        assertTrue(fill.getLastPrice() > 0);
        // the row shows the fill: account, action, size and contract, each cell painted as text
        ExecTable table = findTable(frame.getContentPane());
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

        // filtered by another account the fill is left out, and shown again without the filter
        SwingUtilities.invokeAndWait(() -> frame.applyFilter("@DU100002"));
        assertEquals(0, model.getRowCount());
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
            ((javax.swing.JComboBox<?>) findAll(sort.getContentPane(), javax.swing.JComboBox.class).get(0)).setSelectedItem("Quantity");
            sort.applySort(true);
            sort.dispose();
        });
        assertEquals(29, model.getSortKey(1).getColumn());
        assertEquals("29", app.getSettings().getSortSettings().get("Key_1"));

        // closing the window releases it: the next open makes a new one
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(frame.isDisplayable());
        assertNull(factory.getFrame());

        SwingUtilities.invokeAndWait(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
    }

    private static java.util.List<java.awt.Component> findAll(java.awt.Container c, Class<?> type) {
        java.util.List<java.awt.Component> found = new java.util.ArrayList<java.awt.Component>();
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(child);
            } else if (child instanceof java.awt.Container) {
                found.addAll(findAll((java.awt.Container) child, type));
            }
        }
        return found;
    }

    private static ExecTable findTable(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof ExecTable) {
                return (ExecTable) child;
            }
            if (child instanceof java.awt.Container) {
                ExecTable found = findTable((java.awt.Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reads on the event thread what the event thread changes. */
    private static <T> T onEdt(Supplier<T> read) {
        AtomicReference<T> value = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> value.set(read.get()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return value.get();
    }

    private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        T value;
        while ((value = check.get()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(value, "waited " + WAIT_MS + " ms");
        return value;
    }
}
