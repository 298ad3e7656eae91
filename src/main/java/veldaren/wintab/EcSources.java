package veldaren.wintab;

import jclient.Instrument2;

/**
 * The sources of a tab that follows one contract: the contract they show.
 */
public interface EcSources extends WintabSources {

	Instrument2 getEc();
}
