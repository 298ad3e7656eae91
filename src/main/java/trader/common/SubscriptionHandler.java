package trader.common;

import java.util.Set;

import jclient.Instrument2;

/**
 * Takes the market data subscriptions of a depth book controller.
 */
public interface SubscriptionHandler {

    /**
     * Subscribes the book's contract: the depth of the depth contracts, the top of the book of the
     * quote contracts.
     */
    void subscribe(Instrument2 contract, Set<Instrument2> depthContracts, Set<Instrument2> quoteContracts);

    /** Ends the subscriptions that subscribe made. */
    void unsubscribe();
}
