package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.talredor.TermStructureViewPanel;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import brokerage.OptionAnalyticsWindowType;

import feature.desktop.DesktopHelper;
import feature.volatilitylab.base.CustomDate;

import ia.optmodview.OptModViewContent;
import ia.opttermstruct.OptTermContent;

import jclient.action.MenuRegistry;

import pelbetec.FinancialDataHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * In the financial data mode the start's financial data menu shows in place of the trading one,
 * and its option analytics item opens the model viewer's windows with the desktop's: a container
 * that docks the IV viewer and the term structure, whose dates the term structure view shows.
 */
class OptionAnalyticsPageTest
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
    void theOptionAnalyticsItemOpensTheModelViewerWindows() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() ? f : null;
        });
        ClientApp app = ClientApp.getInstance();
        MenuRegistry menus = app.lookup(MenuRegistry.class);
        FinancialDataHotkeyMenu financialData = menus.getMenu(FinancialDataHotkeyMenu.class);
        assertFalse(financialData.isVisible());
        SwingUtilities.invokeAndWait(() -> {
            app.setApplicationMode(ApplicationMode.FINANCIAL_DATA);
            financialData.initialize();
            menus.getMenu(TradingHotkeyMenu.class).initialize();
        });
        assertTrue(financialData.isShowing());
        assertFalse(menus.getMenu(TradingHotkeyMenu.class).isVisible());

        String text = OptionAnalyticsWindowType.FULL.tag().getText();
        JMenuItem item = (JMenuItem) Arrays.stream(financialData.getMenuComponents())
            .filter(c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
            .findFirst().orElse(null);
        assertNotNull(item);
        WindowsSettings desktop = app.getWindowsSettings();
        int before = desktop.getAllConfigurations().size();
        SwingUtilities.invokeAndWait(() -> item.doClick(0));

        assertEquals(before + 3, desktop.getAllConfigurations().size());
        WindowConfiguration container = desktop.getAllConfigurations().stream()
            .filter(DesktopHelper::isContainerWindow).findFirst().orElse(null);
        assertNotNull(container);
        String id = DesktopHelper.getContainerId(container);
        WindowConfiguration viewer = docked(desktop, OptModViewContent.class);
        WindowConfiguration terms = docked(desktop, OptTermContent.class);
        assertEquals(id, viewer.getLinkKey());
        assertEquals(id, terms.getLinkKey());
        assertEquals(viewer.getGroup(), terms.getGroup());

        // the term structure window shows its content's dates, a click on a date's box selects it
        java.awt.Window book = waitFor(() -> Arrays.stream(java.awt.Window.getWindows())
            .filter(w -> w.isShowing() && find(w, TermStructureViewPanel.class) != null).findFirst().orElse(null));
        JTable dates = find(find(book, TermStructureViewPanel.class), JTable.class);
        assertEquals(CustomDate.PRESETS.size() + 3, dates.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            assertFalse((Boolean) dates.getValueAt(0, 0));
            assertFalse(String.valueOf(dates.getValueAt(0, 1)).isEmpty());
            dates.setValueAt(Boolean.TRUE, 0, 0);
            assertTrue((Boolean) dates.getValueAt(0, 0));
        });

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
    }

    private static WindowConfiguration docked(WindowsSettings desktop, Class<? extends belvalio.AbstractContent> type) {
        WindowConfiguration window = desktop.getAllConfigurations().stream()
            .filter(w -> w.findContent(type) != null).findFirst().orElse(null);
        assertNotNull(window, type.getSimpleName());
        return window;
    }

    private static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
