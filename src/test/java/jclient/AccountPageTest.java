package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPanel;
import jalrotor.PortfolioType;
import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableModel;
import jalrotor.base.AmountValue;
import jalrotor.marketvalue.MarketValueTable;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import pelbetec.ShowAccountAction;

/**
 * The account window at the stand-in server: the show-account action opens it through the page
 * opener, and its market values show the cash of the session's account that the server sends; its
 * balances and margin show the account's values (RL) that came before it opened and after a fill.
 */
class AccountPageTest extends StandInSupport
{
    @Test
    void theAccountWindowShowsTheSessionsCashValues() throws Exception {
        // the IB portfolio's cash is kept for the whole run: other tests' currencies go first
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
        // the server's account values (RL) come as the cash of the account's currency
        waitFor(() -> PortfolioType.IB.currencyPositionMap().containsKey("USD") ? Boolean.TRUE : null);
        waitOnEdt(() -> values.getRowCount() > 0 ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("USD", onEdt(() -> values.getModel().getRow(0).getCurrency()));
        waitOnEdt(() -> values.getModel().row(0).netLiquidation() > 0 ? Boolean.TRUE : null);
        // the balances show the values sent at the logon, the margin the requirement after a fill
        AccountModel balances = waitFor(() -> find(window.getContentPane(), AccountModel.class, t -> "Balance Table".equals(t.getName())));
        AccountModel margin = waitFor(() -> find(window.getContentPane(), AccountModel.class, t -> "Margin Table".equals(t.getName())));
        assertTrue(waitOnEdt(() -> total(balances, "NetLiquidation")) > 0);
        assertTrue(app.sendRequest(new OrderRequest("DU100001", "10", "1", acme(), null, Double.MAX_VALUE, OrderFormatter.fromCode('1'), -1, null)));
        waitOnEdt(() -> total(margin, "MaintMarginReq") != null && total(margin, "MaintMarginReq") > 0 ? Boolean.TRUE : null);
        // the page again brings the open window up
        openPage(frame, AccountPanel.NAME);
        assertSame(window, app.lookup(AccountPanel.class));
        assertEquals(1, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof AccountPanel && f.isDisplayable()).count());

        close(window);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(window.isDisplayable());
        assertNull(app.lookup(AccountPanel.class));
        close(frame);
        assertEquals(0, ended.get());
    }

    /** The amount in the total column of the table's row of the key; null while it shows none. */
    private static Double total(AccountModel table, String key) {
        AccountTableModel rows = table.getSummaryModel();
        for (int row = 0; row < rows.getRowCount(); row++) {
            if (rows.isRowNamed(row, key) && rows.getValueAt(row, 1) instanceof AmountValue) {
                return AmountValue.getAmount((AmountValue) rows.getValueAt(row, 1));
            }
        }
        return null;
    }
}
