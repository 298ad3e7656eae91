package torlerel;

import jclient.Instrument2;

/**
 * Hears the generic ticks of a contract.
 */
public interface TorleRelListener {
    void onGenericTick(Instrument2 contract, TorleRelBase tick, Object value);
}
