package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.optionseries.OptionSeriesPanel;

import jclient.action.MenuRegistry;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import standin.StandInServer;

import trader.common.tag.TagType;
import trader.permticket.PermTicketTab;
import trader.permticket.embed.EmbeddedOrderTicket;

import twslaunch.jconnection.ServerConnection;

/**
 * The option chain item of the trading menu opens the chain window's option series panel: the
 * underlying typed above it brings the stand-in's options, one row a strike with the call's and
 * the put's quotes, and an underlying without options shows none. The cross order item opens a
 * cross entry window, and the persistent order ticket item a ticket that takes the contract typed.
 */
class OptionPagesTest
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
    void theOptionChainItemShowsTheOptionsOfTheUnderlyingTyped() throws Exception {
        MainFrame frame = logOn();
        List<Window> before = Arrays.asList(Window.getWindows());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), TagType.OPTION_CHAIN.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> Arrays.stream(Window.getWindows())
            .filter(w -> !before.contains(w) && w.isShowing() && find(w, OptionSeriesPanel.class) != null).findFirst().orElse(null));
        OptionSeriesPanel chain = find(book, OptionSeriesPanel.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);

        type(underlying, "ACME");
        JTable table = chain.getChainTable();
        waitFor(() -> onEdt(() -> table.getRowCount() == 5 && table.getValueAt(0, 0) != null ? Boolean.TRUE : null));
        // calls on the left, the strike, puts on the right; the 90 call is in the money, its put is not
        assertEquals("90", onEdt(() -> table.getValueAt(0, 2)));
        assertEquals("110", onEdt(() -> table.getValueAt(4, 2)));
        assertTrue(Double.parseDouble((String) onEdt(() -> table.getValueAt(0, 0))) > Double.parseDouble((String) onEdt(() -> table.getValueAt(0, 3))));

        // a stock without options shows none
        type(underlying, "BOLT");
        waitFor(() -> onEdt(() -> table.getRowCount() == 0 ? Boolean.TRUE : null));
        assertTrue(((Component) chain.getSeriesData().getView()).isShowing());

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    void theCrossOrderItemOpensACrossEntryWindow() throws Exception {
        MainFrame frame = logOn();
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Cross Order");
        SwingUtilities.invokeAndWait(item::doClick);
        Window window = waitFor(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w.isShowing() && find(w, feature.crossentry.Flags.class) != null).findFirst().orElse(null));
        assertEquals(1, ClientApp.getInstance().getTabManager().getCrossEntryWindows().getFrames().size());
        SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    void thePersistentTicketItemOpensATicketThatTakesTheContractTyped() throws Exception {
        MainFrame frame = logOn();
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Persistent Order Ticket");
        SwingUtilities.invokeAndWait(item::doClick);
        trader.tab.TabEvent book = waitFor(() -> (trader.tab.TabEvent) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof trader.tab.TabEvent && w.isShowing() && ((trader.tab.TabEvent) w).getActiveTab() instanceof PermTicketTab)
            .findFirst().orElse(null));
        // the book's ticket tab holds the ticket that a page's orders go to (PermTicketOrderAction)
        EmbeddedOrderTicket ticket = ((PermTicketTab) book.getActiveTab()).getContent().getTicket();
        type(find(book, ContractSelectionPanel.class), "ACME");
        waitFor(() -> "ACME".equals(ticket.getContract().getSymbol()) ? Boolean.TRUE : null);
        // the stand-in's definitions carry no trading permission, so the ticket asks for one
        waitFor(() -> onEdt(() -> ticket.getFlowline().getMessage()) != null ? Boolean.TRUE : null);
        assertEquals(TagType.REQUEST_TRADING_PERMISSION.format(new String[] { "ACME" }), ticket.getFlowline().getMessage());

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    private static MainFrame logOn() throws Exception {
        ClientMain.start("demo", "demo123", status -> { });
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && f.getJMenuBar() != null && ClientApp.isFeedActive() ? f : null;
        });
        waitFor(() -> ClientApp.getInstance().getSettings().isLoaded() && !frame.getGlassPane().isVisible() ? Boolean.TRUE : null);
        return frame;
    }

    private static void type(ContractSelectionPanel panel, String symbol) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            panel.getField().setText(symbol);
            panel.getField().postActionEvent();
        });
    }

    private static JMenuItem item(Container menu, String text) {
        Component[] items = menu instanceof javax.swing.JMenu ? ((javax.swing.JMenu) menu).getMenuComponents() : menu.getComponents();
        for (Component c : items) {
            if (c instanceof javax.swing.JMenu) {
                JMenuItem found = item((javax.swing.JMenu) c, text);
                if (found != null) {
                    return found;
                }
            } else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    private static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
