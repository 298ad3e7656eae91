package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.activitymonitor.ActivityMonitorWindow;
import feature.performance.portfolio.PortfolioActivityMonitor;

import jalrotor.AccountPanel;

import jclient.page.Page;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import portfolio.view.PortfolioViewPanel;

import standin.StandInServer;

import talrenex.ExecPanel;
import talrenex.ExecWindowFactory;
import talrenex.ExecutionPrintDialog;

import trader.common.tag.TagType;

import twslaunch.jconnection.ServerConnection;

/**
 * The portfolio, activity, account and trades pages at the stand-in server: the positions of the
 * orders that the session fills show in the portfolio windows, the tools menu opens the account
 * window, and the trades window's export menu prints its fills.
 */
class PortfolioPagesTest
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
    void thePagesShowTheSessionsPositionsAndFills() throws Exception {
        ClientMain.start("demo", "demo123", code -> { });
        ClientApp app = ClientApp.getInstance();
        MainFrame main = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        // a bought and a sold contract: the server's positions message brings both
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10", "1", new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "5", "1", new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD"), null,
                Double.MAX_VALUE, OrderFormatter.fromCode('2'), -1, null)));
        waitFor(() -> jalrotor.PortfolioType.IB.portfolio().positionCount() >= 2 ? Boolean.TRUE : null);

        // "Positions" (the tools menu's item) and "Activity" open the portfolio window with its toolbar and rows
        for (String page : new String[] { "Positions", PortfolioActivityMonitor.NAME }) {
            open(main, page);
            ActivityMonitorWindow window = waitFor(() -> (ActivityMonitorWindow) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof ActivityMonitorWindow && w.isShowing()).findFirst().orElse(null));
            assertNotNull(find(window.getContentPane(), PortfolioViewPanel.class));
            PositionModel rows = (PositionModel) ((javax.swing.JTable) find(window.getContentPane(), CustomTable.class)).getModel();
            assertEquals(page.equals("Activity"), rows instanceof PortfolioActivityMonitor);
            waitFor(() -> onEdt(() -> symbols(rows).containsAll(Arrays.asList("ACME", "BOLT")) ? Boolean.TRUE : null));
            SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
            SwingUtilities.invokeAndWait(() -> { });
        }

        // the trading menu's account item opens the account window
        JMenuItem account = onEdt(() -> findItem(main.getJMenuBar(), TagType.ACCOUNT_WINDOW.getText()));
        SwingUtilities.invokeAndWait(account::doClick);
        AccountPanel accountWindow = waitFor(() -> app.lookup(AccountPanel.class));
        assertTrue(accountWindow.isShowing());
        SwingUtilities.invokeAndWait(accountWindow::dispose);

        // the trades window's export menu offers its print dialog
        open(main, Page.TRADES.getName());
        ExecWindowFactory trades = app.lookup(ExecWindowFactory.class);
        waitFor(() -> trades.getFrame() != null && trades.getFrame().isShowing() ? Boolean.TRUE : null);
        ExecPanel panel = (ExecPanel) trades.getFrame().getContentPane();
        JMenu export = (JMenu) ((javax.swing.JMenuBar) find(panel, javax.swing.JMenuBar.class)).getMenu(3);
        SwingUtilities.invokeAndWait(() -> export.setSelected(true));
        JMenuItem print = onEdt(() -> findItem(export, ji18n.Language.get("Print") + "..."));
        SwingUtilities.invokeLater(print::doClick);
        ExecutionPrintDialog dialog = waitFor(() -> (ExecutionPrintDialog) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof ExecutionPrintDialog && w.isShowing()).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(dialog::dispose);
        SwingUtilities.invokeAndWait(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
    }

    private static void open(MainFrame main, String page) throws Exception {
        SwingUtilities.invokeAndWait(() -> Page.named(page).actionPerformed(new ActionEvent(main, 0, page)));
    }

    private static java.util.List<String> symbols(PositionModel rows) {
        java.util.List<String> symbols = new java.util.ArrayList<String>();
        for (int i = 0; i < rows.getRowCount(); i++) {
            Position row = rows.getPosition(i);
            if (row != null && row.getContract() != null) {
                symbols.add(row.getContract().getSymbol());
            }
        }
        return symbols;
    }

    private static JMenuItem findItem(MenuElement menu, String text) {
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem && text.equals(((AbstractButton) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem found = findItem(element, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Component find(Container container, Class<?> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, type);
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
