/*
 * Sends a list of transfer messages through the client application, logging the list size first.
 */
package portfolio.model;

import java.util.List;

import jclient.ClientApp;

import jfix.FixWriter;

import jutils.Log;

class TransferPublisher implements Runnable {
	final List transfers;
	final ClientApp clientApplication;
	final IdealModelsManager idealModelsManager;

	TransferPublisher(IdealModelsManager mManager, List transfers,
			ClientApp clientApp) {
		this.idealModelsManager = mManager;
		this.transfers = transfers;
		this.clientApplication = clientApp;
	}

	@Override
	public void run() {
		Log[] logs = ModelGuard.getLogs();
		this.idealModelsManager.log(
				" transfers size is " + this.transfers.size());
		for (int i = 0; i < this.transfers.size(); i++) {
			// The session index is set to each transfer's position before that transfer is sent;
			// with null logs only the first transfer is sent.
			this.clientApplication.getSession().setIndex(i);
			this.clientApplication.send((FixWriter) this.transfers.get(i));
			if (logs == null) {
				break;
			}
		}
	}
}
