package veldaren.wintab;

import jclient.Instrument2;

/**
 * The view a wintab is shown in, which can be asked to open a contract.
 */
public interface WintabView {

	void openContract(Instrument2 instrument);
}
