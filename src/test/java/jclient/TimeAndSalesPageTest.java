package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.pricehistory.PriceBar;
import feature.pricehistory.ui.PriceHistoryPanel;
import feature.pricehistory.ui.TimeSalesPage;

import jfix.SecurityType;

/**
 * The time and sales at the stand-in server: the page opens the price history panel of the
 * selected contract in a book of its own, its rows the trades' bars that the history service
 * answers, newest first, under the current row, and the minutes that end while it is open; closing
 * the book ends the navigator.
 */
class TimeAndSalesPageTest extends StandInSupport
{
    // left in place: a settings save of the session may still be writing there as the class ends
    @TempDir(cleanup = org.junit.jupiter.api.io.CleanupMode.NEVER)
    static Path keptInstallDir;

    @BeforeAll
    static void installInKeptDir() {
        System.setProperty("jclient.install.dir", keptInstallDir.toString());
    }

    @Test
    void theTimeAndSalesShowTheContractsTradesNewestFirst() throws Exception {
        MainFrame frame = logOn();
        ClientApp app = ClientApp.getInstance();
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        // the page that the menus' time and sales item opens makes a book with the panel
        openPage(frame, TimeSalesPage.NAME);
        Frame pageWindow = waitFor(() -> window(Frame.class, f -> !before.contains(f) && find(f, PriceHistoryPanel.class) != null));

        Instrument2 bolt = new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD");
        // its quotes stream, as for the Monitor tab's row that the menus' item opens the page for
        app.getMarketDataFarm().subscribe(bolt, jccp.MarketDataType.TOP);
        AtomicReference<PriceHistoryPanel> panel = new AtomicReference<PriceHistoryPanel>();
        SwingUtilities.invokeAndWait(() -> panel.set(TimeSalesPage.show(app, bolt)));
        JTable table = find(panel.get(), JTable.class);
        // the bars come: the time first, the price last, the newest on top (read on the event thread, where
        // the tape that loads again empties and fills the rows)
        jtable.basic.BranchFlags<?> rows = (jtable.basic.BranchFlags<?>) table.getModel();
        Object[] shown = waitOnEdt(() -> table.getRowCount() > 1 && !cell(table, 0, table.getColumnCount() - 1).isEmpty()
            ? new Object[] {rows.getRowAt(0, 0), rows.getRowAt(table.getRowCount() - 1, 0), cell(table, 0, table.getColumnCount() - 1)} : null);
        PriceBar newest = (PriceBar) shown[0];
        assertTrue(newest.time() > ((PriceBar) shown[1]).time(), "newest first");
        assertEquals(bolt.getSymbol(), newest.getInstrument().getSymbol());
        assertTrue(Double.parseDouble((String) shown[2]) > 0, "the trade's price");
        // each price in the contract's ticks (a last 0 kept), no sale conditions (a bar has none), and the
        // current minute, which the current row beside the table shows, not among the rows: each a minute before
        JTable current = findAll(panel.get(), JTable.class).stream().filter(t -> t.getModel().getClass().getSimpleName().equals("SideTableModel")).findFirst().get();
        jtable.basic.BranchFlags<?> currentRow = (jtable.basic.BranchFlags<?>) current.getModel();
        long minute = waitOnEdt(() -> {
            PriceBar now = (PriceBar) currentRow.getRowAt(0, 0);
            PriceBar top = (PriceBar) rows.getRowAt(0, 0);
            long start = now == null ? 0 : now.time() - now.time() % 60000;
            return top != null && start > 0 && top.time() < start ? Long.valueOf(start) : null;
        }).longValue();
        int conditions = 3;
        assertEquals("Conditions", onEdt(() -> table.getColumnName(conditions)));
        java.util.List<String[]> texts = onEdt(() -> java.util.stream.IntStream.range(0, table.getRowCount())
            .mapToObj(row -> new String[] {cell(table, row, table.getColumnCount() - 1), cell(table, row, conditions)}).toList());
        for (String[] text : texts) {
            assertTrue(text[0].matches("\\d+\\.\\d\\d"), text[0]);
            assertEquals("", text[1]);
        }
        // the minute ends while the tape is open: it comes on top of the rows, under the current row of the next
        waitFor(75000, () -> onEdt(() -> {
            PriceBar now = (PriceBar) currentRow.getRowAt(0, 0);
            PriceBar top = (PriceBar) rows.getRowAt(0, 0);
            return top != null && now != null && top.time() >= minute && now.time() >= top.time() + 60000 ? Boolean.TRUE : null;
        }));
        // the jump to a date and time is on: its search bar shows under the table
        assertTrue(find(panel.get(), javax.swing.JPanel.class, c -> c.getClass().getSimpleName().equals("DateSearchBar")) != null);

        // closing the book ends the panel
        java.awt.Window book = SwingUtilities.getWindowAncestor(panel.get());
        close(book);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(book.isDisplayable());

        close(pageWindow);
        close(frame);
        assertEquals(0, ended.get());
    }

    /** The text that the cell shows; on the event thread. */
    private static String cell(JTable table, int row, int column) {
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }
}
