package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.optionseries.OptionSeriesPanel;

import jclient.action.MenuRegistry;

import jfix.FixOrderState;
import jfix.SecurityType;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

import standin.StandInServer;

import trader.option.combo.ComboJTable;
import trader.option.combo.OptionComboModel;
import trader.order.entry.OrderDialogManager;

import twslaunch.jconnection.ServerConnection;

/**
 * The Combo item of the order tools opens the combo builder: a click on a call or a put of the
 * chain of the underlying typed makes it a leg (a click on the strike makes none), and Order hands
 * the combo of the legs to the order ticket, which it does not while the combo has no legs; the
 * ticket's Transmit sends the combo with its legs, which the stand-in fills.
 */
class ComboPageTest {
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
    void theComboItemBuildsACombosLegsFromTheChainAndOrdersIt() throws Exception {
        MainFrame frame = logOn();
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Combo");
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> Arrays.stream(Window.getWindows())
            .filter(w -> w.isShowing() && find(w, ComboJTable.class) != null).findFirst().orElse(null));
        OptionComboModel model = (OptionComboModel) find(book, ComboJTable.class).getModel();
        OptionSeriesPanel chain = find(book, OptionSeriesPanel.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            underlying.getField().setText("ACME");
            underlying.getField().postActionEvent();
        });
        JTable table = chain.getChainTable();
        waitFor(() -> onEdt(() -> table.getRowCount() == 5 && table.getValueAt(0, 0) != null ? Boolean.TRUE : null));

        // nothing to order yet, and the strike is no leg
        SwingUtilities.invokeAndWait(() -> button(book, "Order").doClick());
        assertNull(ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog());
        click(table, 0, 2);
        assertFalse(onEdt(model::hasLegs));

        // the 90 call and the 95 put
        click(table, 0, 0);
        click(table, 1, 4);
        assertTrue(onEdt(model::hasLegs));
        SwingUtilities.invokeAndWait(() -> button(book, "Order").doClick());
        waitFor(() -> ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog());
        Instrument2 combo = ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog().getOrder().getInstrument();
        assertEquals(SecurityType.BAG, combo.getSecType());
        assertEquals(2, combo.getLegs().size());

        // transmitted, the stand-in fills each of its legs, two of each for two combos
        trader.order.entry.OrderPanelHost ticket = ClientApp.getInstance().lookup(OrderDialogManager.class).getDialog();
        OpenOrder order = ticket.getOrder();
        SwingUtilities.invokeAndWait(() -> {
            order.setQuantity(2);
            order.setLimitPrice(1000);
        });
        String transmit = trader.common.tag.TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(trader.common.tag.TagType.TRANSMIT.text());
        SwingUtilities.invokeAndWait(() -> button(ticket.getContentPane(), transmit).doClick());
        java.util.List<OpenOrder> legs = waitFor(() -> {
            java.util.List<OpenOrder> filled = ClientApp.getInstance().getOrdersManager().orders().stream()
                .filter(o -> o.getState() == FixOrderState.FILLED && o.getInstrument().getSecType() == SecurityType.OPT).toList();
            return filled.size() == 2 ? filled : null;
        });
        assertEquals(java.util.Set.of(2001, 2004), legs.stream().map(o -> o.getInstrument().getConid()).collect(java.util.stream.Collectors.toSet()));
        assertEquals(2, legs.get(0).getFilled());

        // Reset drops the legs
        SwingUtilities.invokeAndWait(() -> button(book, "Reset").doClick());
        assertTrue(onEdt(() -> !model.hasLegs()));

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    }

    private static void click(JTable table, int row, int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, column, true);
            MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false);
            for (MouseListener l : table.getMouseListeners()) {
                l.mouseClicked(e);
            }
        });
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

    private static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JMenuItem item(Container menu, String text) {
        Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (Component c : items) {
            if (c instanceof JMenu) {
                JMenuItem found = item((JMenu) c, text);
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
