package trader.common;

import jclient.Instrument2;

/**
 * A view that tells which contract its commands act on.
 */
public interface CommandRegistry {

    /** The contract the commands act on; a view that does not pick one leaves it to the command. */
    default Instrument2 getInstrument() {
        return null;
    }
}
