package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.lineup.DailyLineupWindow;

import trader.qx.QuoteMatrixPane;
import trader.qx.MessageSink;
import trader.qx.QuoteMatrixContent;
import trader.qx.RefreshRunnable;

/**
 * The daily lineup at the stand-in server: the Classic menu's item opens it, and its two
 * thumbnail markets list the stand-in's contracts with their streamed quotes (a symbol of no
 * contract gets no row); the next start opens it by itself.
 */
class DailyLineupTest extends StandInSupport
{
    /** The rows as the lineup shows them: contract, last, bid, ask. */
    private static final String ROW = "[^|]+\\|[0-9.,]+\\|[0-9.,]+\\|[0-9.,]+";

    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = withWorkspace(logOn());
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void theClassicMenusItemOpensTheLineupOfTheStandInsContractsAndQuotes() throws Exception {
        JMenuItem item = onEdt(() -> item(find(frame.getJMenuBar(), pelbetec.TradingHotkeyMenu.class), "Daily Lineup"));
        SwingUtilities.invokeLater(item::doClick);
        try {
            DailyLineupWindow lineup = waitFor(DailyLineupTest::lineup);
            // the left market's index future and currencies, the right one's stocks, each at its quote
            // (a row stands by its symbol until the server's definition names the contract)
            List<Object> names = Arrays.asList("IDX INDEX FUTURE", "EUR.USD", "GBP.USD", "ACME CORP", "BOLT INDUSTRIES", "CRUX HOLDINGS");
            List<String> rows = waitFor(() -> {
                List<String> shown = rows(lineup);
                return shown.size() == 6 && shown.stream().allMatch(r -> r.matches(ROW))
                    && names.equals(Arrays.asList(shown.stream().map(r -> r.substring(0, r.indexOf('|'))).toArray())) ? shown : null;
            });
            assertEquals(6, rows.size());
            // the window's first size shows each market's rows without scrolling
            for (JTable table : onEdt(() -> findAll(lineup, JTable.class))) {
                assertTrue(onEdt(() -> table.getRowCount() * table.getRowHeight() <= table.getParent().getHeight()),
                    () -> onEdt(() -> table.getRowCount() + " rows, viewport " + table.getParent().getSize() + ", window " + lineup.getSize()));
            }

            // closed and opened again, it shows its markets anew
            SwingUtilities.invokeAndWait(lineup::dispose);
            SwingUtilities.invokeLater(item::doClick);
            DailyLineupWindow again = waitFor(DailyLineupTest::lineup);
            waitFor(() -> rows(again).size() == 6 && rows(again).stream().allMatch(r -> r.matches(ROW)) ? Boolean.TRUE : null);
        } finally {
            closeLineups();
        }
    }

    @Test
    void theNextStartOpensTheLineupByItself() throws Exception {
        close(frame);
        frame = logOn(); // a saved workspace: no first run, so the lineup's settings start it
        try {
            DailyLineupWindow lineup = waitFor(DailyLineupTest::lineup);
            waitFor(() -> rows(lineup).size() == 6 && rows(lineup).stream().allMatch(r -> r.matches(ROW)) ? Boolean.TRUE : null);
        } finally {
            closeLineups();
        }
    }

    @Test
    void aSymbolThatTheServerDefinesNoContractForLosesItsRow() throws Exception {
        QuoteMatrixContent watchlist = new QuoteMatrixContent(1, "WorldMarketsLeft");
        QuoteMatrixPane pane = onEdt(() -> new QuoteMatrixPane(watchlist));
        RefreshRunnable symbols = new RefreshRunnable();
        symbols.startWith("ACME", 2, 1);
        symbols.append("NOSUCH", 2);
        symbols.append("CRUX", 2);
        SwingUtilities.invokeAndWait(() -> new MessageSink(pane, "WorldMarketsLeft", "WorldMarketsLeft", null, symbols).start(null, null));
        PositionModel rows = pane.getPositionModel();
        waitFor(() -> onEdt(() -> rows.getRowCount() == 2 ? Boolean.TRUE : null));
        assertEquals(Arrays.asList("ACME", "CRUX"), onEdt(() -> Arrays.asList(rows.getPosition(0).getInstrument().getSymbol(),
            rows.getPosition(1).getInstrument().getSymbol())));
    }

    private static void closeLineups() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof DailyLineupWindow).forEach(Window::dispose));
    }

    private static DailyLineupWindow lineup() {
        return onEdt(() -> window(DailyLineupWindow.class));
    }

    /** The rendered rows of the tables in the window, each its cells' texts joined by "|". */
    private static List<String> rows(Container window) {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            for (JTable table : findAll(window, JTable.class)) {
                for (int r = 0; r < table.getRowCount(); r++) {
                    List<String> cells = new ArrayList<String>();
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                        cells.add(cell instanceof JLabel ? ((JLabel) cell).getText().trim() : String.valueOf(table.getValueAt(r, c)));
                    }
                    rows.add(String.join("|", cells));
                }
            }
            return rows;
        });
    }
}
