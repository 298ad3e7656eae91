package scanner.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import brokerage.PriceUtils;

import jclient.Instrument2;

import scanner.ScanResponse;

import trader.common.AccountData;

/**
 * Receives the positions gathered for a scanner response: those the presenter shows (combos and
 * options) get their rows.
 */
class ResponsePositionListener implements ChangeListener {
	final ScannerPortfolioPresenter presenter;
	final ScanResponse response;
	final AccountData accountData;

	ResponsePositionListener(ScannerPortfolioPresenter presenter, ScanResponse response, AccountData accountData) {
		this.presenter = presenter;
		this.response = response;
		this.accountData = accountData;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		if (!(event.getSource() instanceof PriceUtils)) {
			return;
		}
		PriceUtils position = (PriceUtils) event.getSource();
		Instrument2 instrument = position.getInstrument();
		if (presenter.shouldShow(instrument)) {
			presenter.addPosition(instrument, position.getQuantity(), -1);
		}
	}
}
