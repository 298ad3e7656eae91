package jalrotor.trades;

import elrelin.BatchDefinition;

import jalrorio.ComboSecdefCallback;
import jalrorio.Flags;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import talrenex.ComboTransferReport;

/**
 * Takes the definition of a combo transfer's contract: the transfer gets its instrument and joins
 * the storage's records. Either way the transfer stops being pending.
 */
final class ComboTransferContractListener implements ComboSecdefCallback {
	final ComboTransferStorage storage;
	final ComboTransferReport transfer;

	ComboTransferContractListener(ComboTransferStorage storage, ComboTransferReport transfer) {
		this.storage = storage;
		this.transfer = transfer;
	}

	@Override
	public void onSecdef(BatchDefinition secdef, Flags flags) {
		Instrument2 combo = ClientApp.getInstance().getInstrumentFactory().create(secdef, flags);
		transfer.setInstrument(combo);
		storage.addRecord(transfer);
		ComboTransferStorage.removePendingOf(storage, transfer);
	}

	@Override
	public void onFailed() {
		Log.warn("Combo transfer " + transfer.getTransferId() + ": no contract found");
		ComboTransferStorage.removePendingOf(storage, transfer);
	}
}
