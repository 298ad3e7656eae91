package trader.common.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Told when the contract that a view shows changes. The view is told by instrumentChanged; a
 * listener takes it there or in onQuote.
 */
public interface InstrumentListener {

    default void instrumentChanged(Instrument2 contract) {
        onQuote(contract);
    }

    default void onQuote(Instrument2 contract) {
        Log.debug("Contract change not handled: " + contract);
    }
}
