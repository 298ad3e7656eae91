package scanner.portfolio;

import brokerage.PriceUtils;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Looks up the portfolio's position in an instrument on the event thread (where the page's rows
 * are changed) and hands it to the callback; null when the portfolio holds none.
 */
class PositionRequest implements Runnable {
	final Instrument2 instrument;
	final PositionRowCallback callback;

	PositionRequest(Instrument2 instrument, PositionRowCallback callback) {
		this.instrument = instrument;
		this.callback = callback;
		Log.invokeLater(this);
	}

	@Override
	public void run() {
		PriceUtils position = ClientApp.instance().getPortfolio().getPosition(instrument.getConid());
		callback.onPosition(position);
	}
}
