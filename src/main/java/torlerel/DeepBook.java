package torlerel;

import java.util.List;

import javax.swing.Timer;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import jutils.Log;

import rallero.FarmSession;

/**
 * The deep book of an instrument: the levels of one side of its market depth, as a request takes
 * them from the market data farm into the record of its quote (getQuoteRecord().getDeepBook()),
 * which the muni compliance checks read.
 */
public class DeepBook {
    static final int POLL_MS = 100;
    static final long TIMEOUT_MS = 10000;

    private final Instrument2 instrument;

    public DeepBook(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /**
     * Subscribes the instrument's depth at the farm till the side has levels: at most levels of
     * them, best first, go into the record's deep book, stamped with the time they were taken; then
     * the subscription ends and done runs, on the event thread. When no level comes within the
     * timeout the record's deep book stays as it was.
     */
    public void request(MuniDeepBookData.Type type, long levels, Runnable done) {
        final FarmSession farm = ClientApp.getInstance().getMarketDataFarm();
        final SubscriptionKey key = farm.subscribe(instrument, MarketDataType.DEEP, (int) Math.min(levels, Integer.MAX_VALUE));
        final long end = System.currentTimeMillis() + TIMEOUT_MS;
        final Timer timer = new Timer(POLL_MS, null);
        timer.addActionListener(e -> {
            List<double[]> side = instrument.getDepthModel().levels(type == MuniDeepBookData.Type.BID);
            long now = System.currentTimeMillis();
            if (side.isEmpty() && now < end) {
                return;
            }
            timer.stop();
            farm.unsubscribe(key);
            if (side.isEmpty()) {
                Log.warn("no " + type + " deep book for " + instrument.getSymbol());
            } else {
                DeepBookHistory history = new DeepBookHistory(type);
                for (int i = 0; i < side.size() && i < levels; i++) {
                    history.addEntryWithBounds(now, side.get(i)[0], side.get(i)[1]);
                }
                instrument.quote().getQuoteRecord().setDeepBook(history);
            }
            if (done != null) {
                done.run();
            }
        });
        timer.start();
    }
}
