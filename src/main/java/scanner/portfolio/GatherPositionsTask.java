package scanner.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import brokerage.PriceUtils;

import jclient.ClientApp;

import jutils.Log;

import scanner.ScanResponse;

/**
 * Gathers the positions to show with a scanner response: each position of the account's portfolio
 * goes to the listener (the position is the event's source), on the event thread.
 */
class GatherPositionsTask implements Runnable {
	final ScanResponse response;
	final ChangeListener listener;

	GatherPositionsTask(ScanResponse response, ChangeListener listener) {
		this.response = response;
		this.listener = listener;
		Log.invokeLater(this);
	}

	@Override
	public void run() {
		for (PriceUtils position : ClientApp.instance().getPortfolio().getPositions()) {
			listener.stateChanged(new ChangeEvent(position));
		}
	}
}
