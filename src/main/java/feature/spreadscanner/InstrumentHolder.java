package feature.spreadscanner;

import jclient.Instrument2;

/**
 * Holds the instrument of a scan at a depth (the row level it stands at), with its model of type T.
 */
public interface InstrumentHolder<T> {

	Instrument2 getInstrument();

	int getDepth();
}
