package veldaren.wintab;

import jclient.Instrument2;

/**
 * A window tab that shows one contract.
 */
public interface WindowTab {

	Instrument2 getInstrument();
}
