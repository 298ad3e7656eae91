package trader.common.data;

import jclient.Instrument2;

/**
 * Submits the order that waited for its contract, once the contract is known.
 */
public interface InstrumentCallback {

    void submitOrder(Instrument2 contract);
}
