package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPanel;
import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueTable;

import pelbetec.ShowAccountAction;

/**
 * The account window at the stand-in server: the show-account action opens it through the page
 * opener, and its market values show the cash of the session's account that the server sends.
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
}
