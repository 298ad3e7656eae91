package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPanel;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueTable;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import pelbetec.ShowAccountAction;

/**
 * The account window's Currencies menu at the stand-in server: a bought currency pair leaves a
 * balance in its currency; with that row selected the menu offers to close it, with the base
 * currency's row it does not, and the close sells the balance at the server.
 */
class AccountCurrenciesMenuTest extends StandInSupport
{
    @Test
    void theCurrenciesMenuClosesTheSelectedBalance() throws Exception {
        PortfolioType.IB.currencyPositionMap().clear();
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
        int eur = waitOnEdt(() -> rowOf(values, "EUR", 20000));
        int usd = waitOnEdt(() -> rowOf(values, "USD", Double.NaN));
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

    /** Selects the row and opens the menu, as the user does; its close item. */
    private static AbstractButton select(MarketValueTable values, JMenu menu, int row) {
        values.setRowSelectionInterval(row, row);
        menu.setSelected(true);
        menu.setSelected(false);
        return item(menu, "Close Currency Balance");
    }
}
