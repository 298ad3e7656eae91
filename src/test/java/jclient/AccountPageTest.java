package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalrotor.AccountPanel;
import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueTable;

import pelbetec.ShowAccountAction;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The account window at the stand-in server: the show-account action opens it through the page
 * opener, and its market values show the cash of the session's account that the server sends.
 */
class AccountPageTest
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
    void theAccountWindowShowsTheSessionsCashValues() throws Exception {
        // the IB portfolio's cash is kept for the whole run: other tests' currencies go first
        PortfolioType.IB.currencyPositionMap().clear();
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        ClientApp app = ClientApp.getInstance();
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        SwingUtilities.invokeAndWait(() -> {
            try {
                new ShowAccountAction().takeAction(app, frame);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        AccountPanel window = waitFor(() -> (AccountPanel) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof AccountPanel && f.isShowing()).findFirst().orElse(null));
        MarketValueTable values = waitFor(() -> find(window.getContentPane()));
        // the server's account values (RL) come as the cash of the account's currency
        waitFor(() -> PortfolioType.IB.currencyPositionMap().containsKey("USD") ? Boolean.TRUE : null);
        waitFor(() -> onEdt(() -> values.getRowCount() > 0 ? Boolean.TRUE : null));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("USD", onEdt(() -> values.getModel().getRow(0).getCurrency()));
        waitFor(() -> onEdt(() -> values.getModel().row(0).netLiquidation() > 0 ? Boolean.TRUE : null));
        // the page again brings the open window up
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(AccountPanel.NAME)
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, AccountPanel.NAME)));
        assertSame(window, app.lookup(AccountPanel.class));
        assertEquals(1, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof AccountPanel && f.isDisplayable()).count());

        SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(window.isDisplayable());
        assertNull(app.lookup(AccountPanel.class));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    /** The market value table the page shows. */
    private static MarketValueTable find(java.awt.Container container) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof MarketValueTable && c.isShowing()) {
                return (MarketValueTable) c;
            }
            if (c instanceof java.awt.Container) {
                MarketValueTable found = find((java.awt.Container) c);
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
