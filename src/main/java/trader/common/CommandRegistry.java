package trader.common;

import jclient.Instrument2;

/**
 * A view that tells which contract its commands act on.
 */
public interface CommandRegistry {

    Instrument2 getInstrument();
}
