package trader.common.data;

import jclient.Instrument2;

/**
 * Takes the instrument that the user picked.
 */
public interface DataTarget {

    void setInstrument(Instrument2 instrument);
}
