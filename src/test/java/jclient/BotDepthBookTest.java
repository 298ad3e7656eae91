package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.bot.statemachine.LayoutHelper;
import feature.bot.statemachine.commands.datamodels.MarketDepthTableModel;
import feature.integratedticket.marketdepth.MarketDepthModel;
import feature.subscription.SubscriptionLevel;

import jfix.SecurityType;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The bot's depth book at the stand-in server: once the contract's subscription states are known
 * it hands over a bid and an ask table, whose rows follow the farm's book, best level first.
 */
class BotDepthBookTest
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
    void theBookIsHandedOverOnceItsStatesAreKnownAndFollowsTheFarm() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
        AtomicReference<List<MarketDepthTableModel>> delivered = new AtomicReference<List<MarketDepthTableModel>>();
        AtomicReference<LayoutHelper> book = new AtomicReference<LayoutHelper>();
        SwingUtilities.invokeAndWait(() -> {
            book.set(new LayoutHelper(SubscriptionLevel.DEEP, delivered::set));
            book.get().start(acme);
        });
        assertTrue(book.get().isLoading());
        List<MarketDepthTableModel> tables = waitFor(delivered::get);
        assertFalse(book.get().isLoading());
        assertEquals(2, tables.size());
        assertEquals("Bid", tables.get(0).getSideLabel());
        assertEquals("Ask", tables.get(1).getSideLabel());
        MarketDepthModel bids = (MarketDepthModel) tables.get(0).getTableModel();
        MarketDepthModel asks = (MarketDepthModel) tables.get(1).getTableModel();
        // the stand-in streams five levels a side: the best bid is the highest, the best ask the lowest
        waitFor(() -> onEdt(() -> bids.getRowCount() == 5 && asks.getRowCount() == 5
            && price(bids, 0) > price(bids, 4) && price(asks, 0) < price(asks, 4) && price(bids, 0) < price(asks, 0) ? Boolean.TRUE : null));
        assertTrue(acme.getDepthState().isActive());

        SwingUtilities.invokeAndWait(() -> {
            book.get().destroy();
            tables.forEach(MarketDepthTableModel::destroy);
        });
        assertEquals(0, bids.getRowCount());
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    private static double price(MarketDepthModel side, int row) {
        return ((MarketDepthModel.Level) side.getRowAt(row)).getPrice();
    }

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
