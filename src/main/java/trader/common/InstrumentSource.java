package trader.common;

import jclient.Instrument2;

/**
 * Gives the contract whose data a chart shows.
 */
public interface InstrumentSource {

    Instrument2 instrument();
}
