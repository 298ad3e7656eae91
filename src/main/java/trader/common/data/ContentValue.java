package trader.common.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Receives the contracts of a content when they are found or change. The sender hands them on
 * with update; a receiver takes them in update, onData or onResolved.
 */
public interface ContentValue {

    default void update(Instrument2[] contracts) {
        onData(contracts);
    }

    default void onData(Instrument2[] contracts) {
        onResolved(contracts);
    }

    default void onResolved(Instrument2[] contracts) {
        Log.debug("Contracts not handled: " + contracts.length);
    }
}
