package optionmodel.order;

import jclient.Instrument2;

/**
 * Told the instrument that a request resolved.
 */
public interface InstrumentListener {
   void onInstrument(Instrument2 instrument);
}
