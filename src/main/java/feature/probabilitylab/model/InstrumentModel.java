package feature.probabilitylab.model;

import jclient.Instrument2;

/**
 * A model of one instrument, as a lab row filter is made from it.
 */
public interface InstrumentModel {

    Instrument2 getInstrument();
}
