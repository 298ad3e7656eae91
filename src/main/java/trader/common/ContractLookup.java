package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.batch.BatchResultListener;

import trader.common.data.ContentValue;
import trader.common.data.DataListener;

/**
 * Looks up the contracts of conid and exchange pairs through the session's contract requests and
 * hands the instruments found to a callback, with update, on the thread that delivers them.
 */
public final class ContractLookup {

    private ContractLookup() {
    }

    /**
     * Requests the contracts of the pairs.
     *
     * @param pairs the conids, each with the exchange it should be on
     * @param exchangeOnly true to keep, for each pair, only the first contract on its exchange
     *                     (any exchange for ANYEXCH); false to keep every contract found
     * @param callback receives the contracts found, in one array
     */
    public static void lookup(ArConidExchangePair pairs, boolean exchangeOnly, ContentValue callback) {
        ClientApp.getInstance().connection().contractRequests().request(pairs, new Results(pairs, exchangeOnly, callback));
    }

    /** The same lookup for a listener of loaded contracts: it gets them with onLoaded. */
    public static void lookup(ArConidExchangePair pairs, boolean exchangeOnly, final DataListener listener) {
        lookup(pairs, exchangeOnly, new ContentValue() {
            @Override
            public void update(Instrument2[] contracts) {
                listener.onLoaded(contracts);
            }
        });
    }

    /**
     * The contracts that match the pairs, in the order of the pairs: for each pair the first
     * contract with its conid on its exchange, or on any exchange for ANYEXCH.
     */
    static Instrument2[] matching(ArConidExchangePair pairs, Instrument2[] results) {
        List<Instrument2> matched = new ArrayList<Instrument2>();
        for (int i = 0; i < pairs.size(); i++) {
            ConidExchangePair pair = pairs.getPair(i);
            for (Instrument2 instrument : results) {
                if (instrument.getConid() == pair.getConid()
                        && (ConidExchangePair.ANY_EXCHANGE.equals(pair.getExchange())
                            || pair.getExchange() == null
                            || pair.getExchange().equalsIgnoreCase(instrument.getExchange()))) {
                    matched.add(instrument);
                    break;
                }
            }
        }
        return matched.toArray(new Instrument2[matched.size()]);
    }

    /** Hands the results of one request to the callback. */
    private static final class Results implements BatchResultListener {

        private final ArConidExchangePair pairs;
        private final boolean exchangeOnly;
        private final ContentValue callback;

        Results(ArConidExchangePair pairs, boolean exchangeOnly, ContentValue callback) {
            this.pairs = pairs;
            this.exchangeOnly = exchangeOnly;
            this.callback = callback;
        }

        @Override
        public void onResults(Instrument2[] results) {
            callback.update(exchangeOnly ? matching(pairs, results) : results);
        }
    }
}
