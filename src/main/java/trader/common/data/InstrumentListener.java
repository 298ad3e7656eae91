package trader.common.data;

import jclient.Instrument2;

/**
 * Told when the contract that a view shows changes.
 */
public interface InstrumentListener {

    void instrumentChanged(Instrument2 contract);
}
