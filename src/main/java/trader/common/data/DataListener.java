package trader.common.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Receives contracts as they are loaded or updated. Loaded contracts, and contracts whose options
 * were loaded, are handed on as updates unless the listener takes them itself.
 */
public interface DataListener {

    default void onLoaded(Instrument2[] contracts) {
        for (Instrument2 contract : contracts) {
            instrumentUpdated(contract);
        }
    }

    default void optionsLoaded(Instrument2 contract) {
        instrumentUpdated(contract);
    }

    default void instrumentUpdated(Instrument2 contract) {
        Log.debug("Contract update not handled: " + contract);
    }
}
