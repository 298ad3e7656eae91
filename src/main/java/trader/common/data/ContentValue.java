package trader.common.data;

import jclient.Instrument2;

/**
 * Receives the contracts of a content when they change.
 */
public interface ContentValue {

    void update(Instrument2[] contracts);
}
