package scanner.portfolio;

import brokerage.PriceUtils;

import jclient.Instrument2;

import trader.common.RequestBatch;

/**
 * Adds the row of a position once its record is looked up: in its section, with the requests
 * that fill it (the legs of a combo) sent as one batch.
 */
class PositionRowCallback {
	final ScannerPortfolioPresenter presenter;
	final Instrument2 instrument;
	final SectionType section;
	/** The position to use when the portfolio holds no record of the instrument. */
	final int otherPosition;

	PositionRowCallback(ScannerPortfolioPresenter presenter, Instrument2 instrument, SectionType section, int otherPosition) {
		this.presenter = presenter;
		this.instrument = instrument;
		this.section = section;
		this.otherPosition = otherPosition;
	}

	void onPosition(PriceUtils position) {
		int quantity = position == null ? otherPosition : position.getQuantity();
		presenter.addRow(section, instrument, new RequestBatch(), instrument.getUnderlying(), quantity);
	}
}
