package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.bot.statemachine.BotDepthBook;
import feature.bot.statemachine.commands.datamodels.MarketDepthTableModel;
import feature.integratedticket.marketdepth.MarketDepthModel;
import feature.subscription.SubscriptionLevel;

/**
 * The bot's depth book at the stand-in server: once the contract's subscription states are known
 * it hands over a bid and an ask table, whose rows follow the farm's book, best level first.
 */
class BotDepthBookTest extends StandInSupport
{
    @Test
    void theBookIsHandedOverOnceItsStatesAreKnownAndFollowsTheFarm() throws Exception {
        MainFrame frame = logOn();
        Instrument2 acme = acme();
        AtomicReference<List<MarketDepthTableModel>> delivered = new AtomicReference<List<MarketDepthTableModel>>();
        AtomicReference<BotDepthBook> book = new AtomicReference<BotDepthBook>();
        SwingUtilities.invokeAndWait(() -> {
            book.set(new BotDepthBook(SubscriptionLevel.DEEP, delivered::set));
            book.get().start(acme);
        });
        assertTrue(book.get().isLoading());
        List<MarketDepthTableModel> tables = waitFor(delivered::get);
        assertFalse(book.get().isLoading());
        assertEquals(2, tables.size());
        assertEquals("Bid", tables.get(0).getSideLabel());
        assertEquals("Ask", tables.get(1).getSideLabel());
        MarketDepthModel bids = (MarketDepthModel) tables.get(0).getTableModel();
        MarketDepthModel asks = (MarketDepthModel) tables.get(1).getTableModel();
        // the stand-in streams five levels a side: the best bid is the highest, the best ask the lowest
        waitOnEdt(() -> bids.getRowCount() == 5 && asks.getRowCount() == 5
            && price(bids, 0) > price(bids, 4) && price(asks, 0) < price(asks, 4) && price(bids, 0) < price(asks, 0) ? Boolean.TRUE : null);
        assertTrue(acme.getDepthState().isActive());

        SwingUtilities.invokeAndWait(() -> {
            book.get().destroy();
            tables.forEach(MarketDepthTableModel::destroy);
        });
        assertEquals(0, bids.getRowCount());
        close(frame);
        assertEquals(0, ended.get());
    }

    private static double price(MarketDepthModel side, int row) {
        return ((MarketDepthModel.Level) side.getRowAt(row)).getPrice();
    }
}
