package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import trader.tab.Tabable;

/**
 * The demo at the stand-in server: the demo user's logon carries DEMO_AVAILABLE, so the welcome
 * runs the order placer (feature.demo.OrderPlacer) over the program's demo.csv, which opens an order page a
 * group of the file, each with a row a contract that the server resolves, shown in the tab's table.
 */
class DemoOrdersTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = logOn();
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void theWelcomeOpensAnOrderPageForEachGroupOfTheDemoFile() throws Exception {
        assertEquals(Arrays.asList("ACME", "BOLT", "CRUX"), waitFor(() -> symbols("Stocks", 3)));
        assertEquals(Arrays.asList("EUR", "GBP"), waitFor(() -> symbols("Currencies", 2)));
        // each row's contract streams its quotes, the currencies too, which no other page shows
        assertEquals(1.085, waitFor(() -> onEdt(() -> {
            double bid = page("Currencies").getPosition(0).getInstrument().quote().getBid();
            return bid < Double.MAX_VALUE ? bid : null;
        })), 0.05);
        // the Bid cell shows the quote in the decimals of the pair's tick (0.00005), not in cents
        String shown = onEdt(() -> {
            javax.swing.JTable table = table("Currencies");
            int column = table.getColumnModel().getColumnIndex("Bid");
            String text = ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText().trim();
            return Math.abs(Double.parseDouble(text) - page("Currencies").getPosition(0).getInstrument().quote().getBid()) < 1e-9 ? text : "not the quote's bid: " + text;
        });
        assertEquals(5, shown.length() - shown.indexOf('.') - 1, shown);
        // the tab's table shows the rows in the columns of the page's layout, the contract first
        assertEquals(Arrays.asList("ACME CORP", "BOLT INDUSTRIES", "CRUX HOLDINGS"), onEdt(() -> {
            javax.swing.JTable table = table("Stocks");
            List<String> contracts = new ArrayList<String>();
            for (int row = 0; row < table.getRowCount(); row++) {
                contracts.add(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getText().trim());
            }
            return contracts;
        }));
    }

    /** The welcome runs the placer on the first run only: the pages come back with the workspace, once each. */
    @Test
    void theDemoPagesComeBackWithTheirRowsAfterARestart() throws Exception {
        waitFor(() -> symbols("Currencies", 2));
        close(frame);
        frame = logOn();
        assertEquals(Arrays.asList("ACME", "BOLT", "CRUX"), waitFor(() -> symbols("Stocks", 3)));
        assertEquals(Arrays.asList("EUR", "GBP"), waitFor(() -> symbols("Currencies", 2)));
        assertEquals(1L, (long) onEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).filter(i -> "Stocks".equals(frame.getTab(i).getName())).count()));
    }

    /** The page's column popup shows a separator only between groups that show items, not one for each hidden group. */
    @Test
    void theColumnPopupOfAnOrderPageShowsNoEmptyGroups() throws Exception {
        waitFor(() -> symbols("Currencies", 2));
        javax.swing.JTable table = onEdt(() -> table("Currencies"));
        runOnEdt(() -> frame.selectTab(table));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(0, 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        javax.swing.JPopupMenu menu = waitOnEdt(() -> (javax.swing.JPopupMenu) Arrays.stream(javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof javax.swing.JPopupMenu).findFirst().orElse(null));
        String shown = onEdt(() -> {
            StringBuilder items = new StringBuilder();
            for (java.awt.Component c : menu.getComponents()) {
                if (c.isVisible()) {
                    items.append(c instanceof javax.swing.JSeparator ? "|" : "i");
                }
            }
            menu.setVisible(false);
            return items.toString();
        });
        assertFalse(shown.contains("||") || shown.startsWith("|") || shown.endsWith("|"), shown);
        assertTrue(shown.contains("|"), shown);
    }

    /** A page's contract row has no order: a click on its Transmit cell reaches no order (and throws nothing). */
    @Test
    void aClickOnAContractRowsTransmitCellSendsNothing() throws Exception {
        waitFor(() -> symbols("Stocks", 3));
        javax.swing.JTable table = onEdt(() -> table("Stocks"));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(0, table.getColumnModel().getColumnIndex("Transmit Label"), true);
            for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED }) {
                table.dispatchEvent(new java.awt.event.MouseEvent(table, id, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
    }

    /** A click on a row's Ask cell opens the ticket to buy the row's contract, as on the Monitor. */
    @Test
    void aClickOnAnOrderPageRowsAskOpensTheTicketToBuy() throws Exception {
        waitFor(() -> symbols("Stocks", 3));
        javax.swing.JTable table = onEdt(() -> table("Stocks"));
        runOnEdt(() -> frame.selectTab(table));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(0, table.getColumnModel().getColumnIndex("Ask"), true);
            for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED }) {
                table.dispatchEvent(new java.awt.event.MouseEvent(table, id, 0, id == java.awt.event.MouseEvent.MOUSE_PRESSED ? java.awt.event.InputEvent.BUTTON1_DOWN_MASK : 0,
                    cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
        trader.order.entry.OrderDialogManager tickets = ClientApp.getInstance().lookup(trader.order.entry.OrderDialogManager.class);
        OpenOrder order = waitFor(() -> onEdt(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog().getOrder() : null));
        runOnEdt(tickets::closeDialog);
        assertEquals("ACME", order.getInstrument().getSymbol());
        assertEquals(OpenOrder.BUY, order.getSide());
    }

    /** Export Selected writes the header and the selected rows' cells as the page shows them. */
    @Test
    void exportSelectedWritesTheSelectedRowsAsShown() throws Exception {
        waitFor(() -> symbols("Currencies", 2));
        javax.swing.JTable table = onEdt(() -> table("Currencies"));
        runOnEdt(() -> frame.selectTab(table));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            java.awt.Rectangle cell = table.getCellRect(1, 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        javax.swing.JPopupMenu menu = waitOnEdt(() -> (javax.swing.JPopupMenu) Arrays.stream(javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof javax.swing.JPopupMenu).findFirst().orElse(null));
        javax.swing.JMenuItem export = onEdt(() -> item(menu, "Export Selected"));
        javax.swing.SwingUtilities.invokeLater(export::doClick);
        javax.swing.JFileChooser chooser = waitOnEdt(() -> Arrays.stream(java.awt.Window.getWindows()).filter(java.awt.Window::isShowing)
            .map(w -> find(w, javax.swing.JFileChooser.class)).filter(c -> c != null).findFirst().orElse(null));
        java.io.File csv = installDir.resolve("currencies.csv").toFile();
        runOnEdt(() -> {
            chooser.setSelectedFile(csv);
            chooser.approveSelection();
        });
        List<String> lines = waitFor(() -> csv.length() > 0 ? readLines(csv) : null);
        assertEquals(2, lines.size(), lines.toString());
        assertTrue(lines.get(0).startsWith("Contract,Last,"), lines.get(0));
        assertTrue(lines.get(1).startsWith("GBP.USD,"), lines.get(1));
    }

    private static List<String> readLines(java.io.File file) {
        try {
            return java.nio.file.Files.readAllLines(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The symbols of the rows of the main window's tab of that name, once it has count of them. */
    private static List<String> symbols(String tab, int count) {
        return onEdt(() -> {
            PositionModel page = page(tab);
            if (page != null && page.getRowCount() == count) {
                List<String> symbols = new ArrayList<String>();
                for (int row = 0; row < count; row++) {
                    symbols.add(page.getPosition(row).getInstrument().getSymbol());
                }
                return symbols;
            }
            return null;
        });
    }

    /** The table of the main window's first tab of that name (on the event thread). */
    private static javax.swing.JTable table(String tab) {
        for (int i = 0; i < frame.getTabCount(); i++) {
            Tabable t = frame.getTab(i);
            if (tab.equals(t.getName())) {
                javax.swing.JScrollPane scroll = (javax.swing.JScrollPane) ((java.awt.Container) t.getView().getExtraComponents().get(0)).getComponent(0);
                return (javax.swing.JTable) scroll.getViewport().getView();
            }
        }
        return null;
    }

    /** The page of the main window's first tab of that name; null for none (on the event thread). */
    private static PositionModel page(String tab) {
        for (int i = 0; i < frame.getTabCount(); i++) {
            if (tab.equals(frame.getTab(i).getName())) {
                return frame.getTab(i).getPage();
            }
        }
        return null;
    }
}
