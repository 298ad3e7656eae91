package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPanel;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueTable;
import jalrotor.portfolio.PortfolioSection;
import jalrotor.portfolio.PortfolioTable;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import pelbetec.ShowAccountAction;

/**
 * The account window's Currencies menu at the stand-in server: a bought currency pair leaves a
 * balance in its currency, shown in columns that fit their headers; with that row selected the
 * menu offers to close it, with the base currency's row it does not, and the close sells the
 * balance at the server, after which the pair's position is worth nothing.
 */
class AccountCurrenciesMenuTest extends StandInSupport
{
    @Test
    void theCurrenciesMenuClosesTheSelectedBalance() throws Exception {
        PortfolioType.IB.currencyPositionMap().clear();
        PortfolioType.IB.portfolio().clearPositions(); // the positions that the class's stand-in sends alone
        MainFrame frame = logOn();
        ClientApp app = ClientApp.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            try {
                new ShowAccountAction().takeAction(app, frame);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        AccountPanel window = waitFor(() -> window(AccountPanel.class));
        MarketValueTable values = waitFor(() -> find(window.getContentPane(), MarketValueTable.class, Component::isShowing));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "20000", "1", new Instrument2(0, "EUR", SecurityType.CASH, "IDEALPRO", "USD"),
                null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null)));
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10000", "1", new Instrument2(0, "GBP", SecurityType.CASH, "IDEALPRO", "USD"),
                null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null)));
        int eur = waitOnEdt(() -> rowOf(values, "EUR", 20000));
        int gbp = waitOnEdt(() -> rowOf(values, "GBP", 10000));
        int usd = waitOnEdt(() -> rowOf(values, "USD", Double.NaN));
        // each balance shows its currency and amount, its net liquidation value and its rate into
        // USD; in a window as wide as the screen, the columns fit their headers
        assertEquals("EUR 20,000.00 GBP 10,000.00", onEdt(() -> shown(values, eur, 0) + " " + shown(values, eur, 1) + " "
                + shown(values, gbp, 0) + " " + shown(values, gbp, 1)));
        int liquidation = onEdt(() -> column(values, "Net Liquidation Value"));
        int rate = onEdt(() -> column(values, "Exchange Rate"));
        waitOnEdt(() -> "20,000.00".equals(shown(values, eur, liquidation)) && shown(values, gbp, rate).matches("1\\.\\d{2,}")
                && !"1.00".equals(shown(values, gbp, rate)) && "1.00".equals(shown(values, usd, rate)) ? Boolean.TRUE : null);
        runOnEdt(() -> window.setSize(1600, 1000));
        waitOnEdt(() -> headersFit(values) ? Boolean.TRUE : null);
        JMenu currencies = (JMenu) onEdt(() -> window.getJMenuBar().getMenu(1));
        JMenuItem close = item(currencies, "Close Currency Balance");
        assertNotNull(close);
        // the base currency's balance is not closed
        assertFalse(onEdt(() -> select(values, currencies, usd).isEnabled()));
        assertTrue(onEdt(() -> select(values, currencies, eur).isEnabled()));
        SwingUtilities.invokeLater(close::doClick);
        Window question = waitFor(() -> window(Window.class, w -> button(w, "Yes Button") != null));
        SwingUtilities.invokeLater(() -> button(question, "Yes Button").doClick());
        waitOnEdt(() -> rowOf(values, "EUR", 0));
        // the closed pair's position is worth nothing, and the account holds the other's value
        PortfolioTable positions = find(window.getContentPane(), PortfolioTable.class, t -> t.section() == PortfolioSection.POSITIONS);
        PortfolioTable accounts = find(window.getContentPane(), PortfolioTable.class, t -> t.section() != PortfolioSection.POSITIONS);
        waitOnEdt(() -> "EUR.USD 0 0.00".equals(cells(positions, 0)) ? Boolean.TRUE : null);
        // the P&L realized in closing the pair's position is the position's, as the account's
        double realized = Double.parseDouble(java.util.Arrays.stream(app.getAccountManager().valuesOf(new jalrotor.def.AccountSpec("DU100001")))
                .filter(v -> "RealizedPnL".equals(v.getFirstKey())).findFirst().get().getValue());
        assertTrue(realized != 0);
        waitFor(() -> Math.abs(realized - app.getPositionValuesStore().find(new jalrotor.def.AccountSpec("DU100001"), 4001).getRealizedPnl()) < 0.005
                ? Boolean.TRUE : null);
        assertEquals(onEdt(() -> accounts.getValueAt(0, 2)), onEdt(() -> positions.getValueAt(1, 4)));
        assertTrue(onEdt(() -> cells(positions, 1)).matches("GBP\\.USD 10,000 [\\d,]+\\.\\d{2}"));

        close(window);
        close(frame);
    }

    /** The row of the currency's cash balance, once it holds the amount (any amount for NaN); null before. */
    private static Integer rowOf(MarketValueTable values, String currency, double amount) {
        for (int row = 0; row < values.getRowCount(); row++) {
            PortfolioCashPosition position = values.getModel().row(row);
            if (currency.equals(position.getCurrency()) && (Double.isNaN(amount) || position.getCashBalance() == amount)) {
                return Integer.valueOf(row);
            }
        }
        return null;
    }

    /** The view index of the column with the header. */
    private static int column(JTable table, String header) {
        return java.util.stream.IntStream.range(0, table.getColumnCount()).filter(c -> header.equals(table.getColumnName(c))).findFirst().getAsInt();
    }

    /** The text that the table shows in the cell. */
    private static String shown(JTable table, int row, int column) {
        return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    /** Whether each column shows its whole header, and the table its rows without scrolling. */
    private static boolean headersFit(JTable table) {
        for (int column = 0; column < table.getColumnCount(); column++) {
            if (table.getColumnModel().getColumn(column).getWidth() < table.getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(table, table.getColumnName(column), false, false, -1, column).getPreferredSize().width) {
                return false;
            }
        }
        return table.getParent().getWidth() >= table.getWidth() && table.getParent().getHeight() >= table.getHeight();
    }

    /** The contract, position and market value of the portfolio's row, as shown. */
    private static String cells(PortfolioTable table, int row) {
        return table.getRowCount() <= row ? null : table.getValueAt(row, 1) + " " + table.getValueAt(row, 2) + " " + table.getValueAt(row, 4);
    }

    /** Selects the row and opens the menu, as the user does; its close item. */
    private static AbstractButton select(MarketValueTable values, JMenu menu, int row) {
        values.setRowSelectionInterval(row, row);
        menu.setSelected(true);
        menu.setSelected(false);
        return item(menu, "Close Currency Balance");
    }
}
