package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.datatransfer.DataFlavor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.activitymonitor.ui.OrdersActivityTable;
import feature.blotter.confirm.BlotterConfirmPanel;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import pelbetec.DynamicHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

import torlerel.MuniDeepBookData;

import trader.common.quote.QuoteTable;
import trader.common.tag.TagType;
import trader.order.entry.OrderPanelHost;
import trader.tab.TabEvent;

/**
 * The page actions that the Classic menu's items run, at the stand-in server: an item of the
 * Hotkeys submenu is enabled and runs its hotkey action on the page's selection (the diagnostics
 * dump writes the log and tells the user; Copy copies the selected row as its cells show it, on the Monitor and Orders
 * tabs, and with none logs no error),
 * an action bound to two keys is listed once, the private hotkeys that share a key keep the strokes
 * that they give it,
 * and the blotter's unaccepted tickets item opens the confirm window of the incoming tickets;
 * Print Price-at-midnight shows where the daily P&L of the position held in the selected contract starts;
 * the simulation frame's book action asks for the deep book of the contract selected on the Monitor.
 */
class PageActionMenusTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = withWorkspace(logOn());
        ClientApp.getInstance().sendRequest(new OrderRequest(null, "5", "LMT", new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"), null,
                50, OrderFormatter.BUY, -1, null)); // far under the market: it stays working, once the user keeps it
        java.awt.Window warning = waitOnEdt(() -> window(trader.order.FailureWarningDialog.class));
        runOnEdt(() -> button(warning, "Yes").doClick());
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void aHotkeysItemRunsItsAction() throws Exception {
        JMenuItem dump = onEdt(() -> item(hotkeys(), "dump")); // the diagnostics dump's private hotkey
        assertTrue(onEdt(dump::isEnabled));
        SwingUtilities.invokeLater(dump::doClick); // its message is modal
        JDialog told = waitFor(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane));
        assertEquals("Diagnostics have been written to the log file", ((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(told::dispose);
    }

    @Test
    void anActionBoundToTwoKeysIsListedOnce() throws Exception {
        // the private "dump" is bound to A and 5, "report problem" to H and Q
        List<String> names = onEdt(() -> java.util.Arrays.stream(hotkeys().getMenuComponents()).map(c -> ((JMenuItem) c).getText()).toList());
        assertEquals(List.copyOf(new java.util.LinkedHashSet<String>(names)), names);
    }

    @Test
    void theTwoF8HotkeysKeepTheirOwnKeys() throws Exception {
        // the short sale simulation is bound to F8 alone, the logger configurator to Ctrl+Shift+F8
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), onEdt(() -> item(hotkeys(), "simulate exhausted short sale confirmation").getAccelerator()));
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), onEdt(() -> item(hotkeys(), "Logger configurator").getAccelerator()));
    }

    @Test
    void theCopyItemCopiesTheRowSelectedOnThePageAndLogsNoErrorWithoutOne() throws Exception {
        openPage(frame, jclient.page.Page.MONITOR.getName());
        QuoteTable table = waitOnEdt(() -> find(frame.getContentPane(), QuoteTable.class, t -> t.isShowing() && t.getRowCount() > 2));
        JMenuItem copy = onEdt(() -> item(hotkeys(), "Copy"));
        runOnEdt(table::clearSelection);
        assertEquals(List.of(), logged(Level.ERROR, copy::doClick)); // nothing to copy: the action refuses, no error
        runOnEdt(() -> table.setRowSelectionInterval(1, 1));
        SwingUtilities.invokeAndWait(copy::doClick);
        String row = onEdt(() -> table.quoteTableModel().quoteAt(table.convertRowIndexToModel(1)).getInstrument().description());
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(copied.startsWith(row + "\t") && copied.indexOf('\n') == copied.length() - 1, copied); // the row's cells
    }

    @Test
    void theMonitorsRowsGetTheirQuotesAgainAfterTheMarketDataDisconnect() throws Exception {
        openPage(frame, jclient.page.Page.MONITOR.getName());
        QuoteTable table = waitOnEdt(() -> find(frame.getContentPane(), QuoteTable.class, t -> t.isShowing() && t.getRowCount() > 2));
        Instrument2 row = onEdt(() -> table.quoteTableModel().quoteAt(0).getInstrument());
        SwingUtilities.invokeAndWait(onEdt(() -> item(hotkeys(), "simulate mkt data disconnect"))::doClick);
        java.util.concurrent.atomic.AtomicInteger quotes = new java.util.concurrent.atomic.AtomicInteger();
        row.quote().addListener(new jclient.record.RecordListener<Object>() {
            @Override
            public void recordChanged() {
                quotes.incrementAndGet();
            }
        });
        waitFor(() -> quotes.get() > 0 ? Boolean.TRUE : null); // the farm's updates reach the open row again
    }

    @Test
    void theCopyItemCopiesTheOrderSelectedOnTheOrdersTabAsItsCellsShowIt() throws Exception {
        openPage(frame, "Activity");
        OrdersActivityTable table = waitOnEdt(() -> find(frame.getContentPane(), OrdersActivityTable.class, t -> t.isShowing() && t.getRowCount() > 0
                && t.getModel().getPosition(0).getOrder().isWorking()));
        runOnEdt(() -> table.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeAndWait(onEdt(() -> item(hotkeys(), "Copy"))::doClick);
        assertEquals("CRUX\tBUY\tLimit\t5.00\tWorking\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void anItemThatActsOnTheSelectedOrderFindsTheOrderSelectedOnTheOrdersTab() throws Exception {
        openPage(frame, "Activity");
        OrdersActivityTable table = waitOnEdt(() -> find(frame.getContentPane(), OrdersActivityTable.class, t -> t.isShowing() && t.getRowCount() > 0
                && t.getModel().getPosition(0).getOrder().isWorking()));
        runOnEdt(() -> table.setRowSelectionInterval(0, 0));
        // "show clearing rules" writes the rules of the order selected, else "select order first"
        List<String> logged = logged(Level.INFO, onEdt(() -> item(hotkeys(), "show clearing rules"))::doClick);
        assertTrue(logged.contains(String.valueOf(onEdt(() -> table.getModel().getPosition(0).getOrder().getClearingRules()))), logged.toString());
        assertFalse(logged.contains("select order first"));
    }

    @Test
    void aMainWindowKeyPressedInTheTicketActsOnTheTicketsSelectionWithoutAnError() throws Exception {
        SwingUtilities.invokeAndWait(onEdt(() -> item(classic().getPopupMenu(), "New Order"))::doClick);
        OrderPanelHost ticket = waitFor(() -> window(OrderPanelHost.class, OrderPanelHost::isShowing));
        JComboBox<?> side = onEdt(() -> find(ticket.getContentPane(), JComboBox.class));
        // Copy's key in the Action combo: the ticket selects nothing, so nothing is copied, quietly
        assertEquals(List.of(), logged(Level.ERROR, () -> side.dispatchEvent(
                new KeyEvent(side, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_MASK, KeyEvent.VK_C, KeyEvent.CHAR_UNDEFINED))));
        close(ticket);
    }

    @Test
    void printPriceAtMidnightShowsTheStartOfDayOfTheHeldContractSelectedOnTheMonitor() throws Exception {
        ClientApp.getInstance().sendRequest(new OrderRequest("DU100001", "100", "1", new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"), null,
                Double.MAX_VALUE, OrderFormatter.BUY, -1, null)); // a market order: it fills at once
        waitFor(() -> ClientApp.getInstance().getPositions().getPnLCalc(new jalrotor.def.AccountSpec("DU100001"), 1001));
        openPage(frame, jclient.page.Page.MONITOR.getName());
        QuoteTable table = waitOnEdt(() -> find(frame.getContentPane(), QuoteTable.class, t -> t.isShowing() && t.getRowCount() > 2));
        runOnEdt(() -> table.setRowSelectionInterval(0, 0)); // ACME
        SwingUtilities.invokeLater(onEdt(() -> item(hotkeys(), "Print Price-at-midnight"))::doClick); // its message is modal
        JDialog told = waitFor(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane));
        String shown = String.valueOf(((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(told::dispose);
        // the stand-in's day began with its open, and held nothing then
        assertTrue(shown.matches("Price at .+ for conid 1001: \\d+\\.\\d+, position at midnight: 0\\.0"), shown);
    }

    @Test
    void theSimulationFramesBookActionAsksForTheSelectedContractsSidesInTurn() throws Exception {
        openPage(frame, jclient.page.Page.MONITOR.getName());
        QuoteTable table = waitOnEdt(() -> find(frame.getContentPane(), QuoteTable.class, t -> t.isShowing() && t.getRowCount() > 2));
        runOnEdt(() -> table.setRowSelectionInterval(1, 1));
        Instrument2 bolt = onEdt(() -> table.quoteTableModel().quoteAt(table.convertRowIndexToModel(1)).getInstrument());
        System.setProperty("jutils.internal", "true"); // the developer permission
        SwingUtilities.invokeAndWait(onEdt(() -> item(hotkeys(), "Show simulation frame"))::doClick);
        System.clearProperty("jutils.internal");
        javax.swing.JFrame simulation = waitFor(() -> window(javax.swing.JFrame.class, w -> "Simulation".equals(w.getTitle())));
        runOnEdt(() -> find(simulation.getContentPane(), javax.swing.JList.class).setSelectedValue("Simulation 113", true));
        // the frame, not the main window, is active while it runs (as after a click on its Run): the action reads the Monitor's selected row
        runOnEdt(simulation::toFront);
        waitOnEdt(() -> simulation.isActive() ? Boolean.TRUE : null);
        for (MuniDeepBookData.Type side : List.of(MuniDeepBookData.Type.ASK, MuniDeepBookData.Type.BID)) {
            SwingUtilities.invokeAndWait(button(simulation, "Run")::doClick);
            waitFor(() -> bolt.quote().getQuoteRecord().getDeepBook() != null && !bolt.quote().getQuoteRecord().getDeepBook().getPoints(side).isEmpty() ? side : null);
        }
        close(waitFor(() -> window(lannovio.MarketDepthPanel.class)));
        SwingUtilities.invokeAndWait(simulation::dispose);
    }

    @Test
    void theUnacceptedTicketsItemOpensTheConfirmWindowOfTheIncomingTickets() throws Exception {
        SwingUtilities.invokeAndWait(onEdt(() -> item(hotkeys(), "Display Blotter Unaccepted Tickets Window"))::doClick);
        TabEvent confirm = waitFor(() -> window(TabEvent.class, w -> TagType.CONFIRM.getDescription().equals(w.getTitle())));
        assertNotNull(onEdt(() -> find(confirm.getContentPane(), BlotterConfirmPanel.class)));
        close(confirm);
    }

    /** The messages logged at the level or above while the action runs on the event thread. */
    private static List<String> logged(Level level, Runnable action) throws Exception {
        List<String> messages = new CopyOnWriteArrayList<String>();
        AbstractAppender appender = new AbstractAppender("logged", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                messages.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(appender, level, null);
        context.updateLoggers();
        try {
            SwingUtilities.invokeAndWait(action);
        } finally {
            context.getConfiguration().getRootLogger().removeAppender("logged");
            context.updateLoggers();
        }
        return messages;
    }

    private static DynamicHotkeyMenu hotkeys() {
        return find(classic().getPopupMenu(), DynamicHotkeyMenu.class);
    }

    private static JMenu classic() {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            if (frame.getJMenuBar().getMenu(i) instanceof TradingHotkeyMenu) {
                return frame.getJMenuBar().getMenu(i);
            }
        }
        return null;
    }
}
