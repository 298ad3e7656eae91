package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.watchlist.WatchlistDatabase;
import feature.watchlist.WatchlistDatabase$Storage;

import trader.qx.QuoteMatrixPanel;

/**
 * The quote grid at the stand-in server: the page opens the quote table of the user's watchlist in
 * the main window; a symbol typed into its empty row resolves at the server and the row streams
 * the contract's quotes, the watchlist keeps it, and the selected row is the contract the other
 * pages open for. A symbol of no contract is told and leaves no row.
 */
class QuoteGridPageTest extends StandInSupport
{
    @Test
    void typedSymbolsStreamTheirQuotesAndTheSelectionIsTheWindowsContract() throws Exception {
        MainFrame frame = logOn();
        openPage(frame, "QuoteGrid");
        QuoteMatrixPanel grid = (QuoteMatrixPanel) onEdt(() -> frame.getActiveTab());
        JTable table = grid.getTable();
        assertEquals(1, table.getRowCount(), "the empty row that takes a symbol");

        type(table, "ACME");
        type(table, "BOLT");
        waitFor(() -> table.getRowCount() == 3 && cell(table, 1, 0).startsWith("BOLT") ? Boolean.TRUE : null);
        assertEquals("ACME CORP", cell(table, 0, 0));
        Instrument2 acme = grid.getTable().quoteTableModel().quoteAt(0).getInstrument();
        waitFor(() -> acme.quote().getBidPrice() > 0 && cell(table, 0, 2).equals(acme.getPriceFormatter().formatPrice(acme.quote().getBidPrice())) ? Boolean.TRUE : null);
        // the watchlist of the page keeps the contracts
        assertEquals(2, WatchlistDatabase.listOf(WatchlistDatabase$Storage.GLOBAL).findByName("Quote Grid")
            .getQuoteMatrixContent().getMetaColumns().get(0).getTickers().size());

        // a symbol of no contract: the user is told, and no row is added
        java.util.List<Window> before = Arrays.asList(Window.getWindows());
        type(table, "ZZZZ");
        JDialog told = waitFor(() -> window(JDialog.class, w -> !before.contains(w)));
        SwingUtilities.invokeAndWait(() -> told.dispose());
        assertEquals(3, table.getRowCount());

        // the selected row is the contract of the pages that open for the selection
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        Instrument2 bolt = grid.getTable().quoteTableModel().quoteAt(1).getInstrument();
        assertSame(bolt, onEdt(() -> grid.getPage().selectedPositions()[0].getInstrument()));
        assertSame(bolt, onEdt(() -> frame.getSelectionProvider().getSelections()[0].getInstrument()));

        close(frame);
        assertEquals(0, ended.get());
    }

    /** Types the symbol into the empty last row, as the user does, and presses Enter (the server answers later). */
    private static void type(JTable table, String symbol) throws Exception {
        SwingUtilities.invokeLater(() -> {
            table.editCellAt(table.getRowCount() - 1, 0);
            JTextField field = (JTextField) table.getEditorComponent();
            field.setText(symbol);
            field.postActionEvent();
        });
        Thread.sleep(1500);
    }

    private static String cell(JTable table, int row, int column) {
        return onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText());
    }
}
