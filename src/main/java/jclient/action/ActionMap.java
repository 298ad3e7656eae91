package jclient.action;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

import jutils.Log;

/**
 * The actions of one source instrument. Its underlying is resolved by an
 * {@link UnderlyingResolver}, which asks the shared quote requester for the underlying's quote.
 */
class ActionMap {
    private static final QuoteRequester quoteRequester = new QuoteRequester();

    private final Instrument2 source;

    ActionMap(Instrument2 source) {
        this.source = source;
    }

    static Instrument2 source(ActionMap map) {
        return map.source;
    }

    static QuoteRequester quoteRequester() {
        return quoteRequester;
    }

    /**
     * The underlying quotes asked for, each asked for once, in the order asked.
     */
    static final class QuoteRequester {
        private final Set<String> requested = new LinkedHashSet<String>();

        synchronized void request(String quoteKey) {
            if (requested.add(quoteKey)) {
                Log.debug("requesting underlying quote " + quoteKey);
            }
        }
    }
}
