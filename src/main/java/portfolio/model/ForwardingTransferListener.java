/*
 * Adapts a TransferListener to a Callback: each transfer result goes to the wrapped callback, and
 * the request id and account spec are dropped.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import jalrotor.models.Callback;

import jclient.TransferListener;

import jfix.TransferResult;

class ForwardingTransferListener implements TransferListener{
	final IdealModelsManager idealModelsManager;
	final Callback callback;

	ForwardingTransferListener(IdealModelsManager mManager,
			Callback callback) {
		this.idealModelsManager = mManager;
		this.callback = callback;
	}

	@Override
	public void onTransfer(int reqId, AccountSpec accountSpec, TransferResult transfer) {
		this.callback.execute(transfer);
	}
}
