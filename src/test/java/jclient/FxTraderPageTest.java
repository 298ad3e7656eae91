package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.fx.FxTraderPanel;
import feature.fx.cell.OrderCell;
import feature.fx.gui.FxTab;

/**
 * The FX trader at the stand-in server: the page opens a tab of the main window with the FX
 * trader of the pairs that the server lists for it (none listed here: the default pairs), and the
 * cells of the pairs the server quotes stream their prices.
 */
class FxTraderPageTest extends StandInSupport
{
    @Test
    void theCellsOfTheQuotedPairsStreamTheirPrices() throws Exception {
        MainFrame frame = logOn();
        openPage(frame, jclient.page.Page.FX.getName());
        FxTraderPanel.Grid grid = waitOnEdt(() -> frame.getActiveTab() instanceof FxTab ? ((FxTab) frame.getActiveTab()).panel().grid() : null);
        // the seven default pairs and two empty places
        assertEquals(9, onEdt(() -> grid.getComponentCount()));
        List<String> quoted = Arrays.asList("EUR.USD", "GBP.USD", "USD.JPY", "USD.CHF", "AUD.USD", "USD.CAD");
        for (int i = 0; i < quoted.size(); i++) {
            OrderCell cell = (OrderCell) grid.getComponent(i);
            Instrument2 pair = waitOnEdt(() -> {
                Instrument2 shown = cell.getQuoteData().getQuote().getInstrument();
                return shown.getConid() > 0 && shown.quote().getBidPrice() > 0 ? shown : null;
            });
            assertEquals(quoted.get(i), pair.getLocalSymbol());
        }
        // a pair that the server does not quote (NZD.USD) keeps its cell, without a contract
        assertEquals(0, onEdt(() -> ((OrderCell) grid.getComponent(6)).getQuoteData().getQuote().getInstrument().getConid()));

        close(frame);
        assertEquals(0, ended.get());
    }
}
