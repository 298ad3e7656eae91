package jclient.popup;

import jclient.Instrument2;

import veldaren.SubMenu;

/**
 * The submenu of the selected order's instrument: titled with the instrument and hidden when the
 * order shows none.
 */
class InstrumentSubMenu extends SubMenu {

	private Instrument2 instrument;

	InstrumentSubMenu() {
		super("");
		setVisible(false);
	}

	/**
	 * @param instrument the order's instrument, or null
	 */
	void setInstrument(Instrument2 instrument) {
		this.instrument = instrument;
		setVisible(instrument != null);
		setText(instrument == null ? "" : instrument.getDescription());
	}

	Instrument2 getInstrument() {
		return instrument;
	}
}
