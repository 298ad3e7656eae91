/*
 * Finishes a model run in the UI unless the manager is stopped or closed. It clears the pending
 * flag on each order and passes the order and its status to the orders manager. It then marks the
 * UI as updated, refreshes, and hands the transfers to the manager's transfer handler, in that
 * order.
 */
package portfolio.model;

import java.util.List;

import jclient.ClientApp;
import jclient.OrdersManager;
import jclient.OpenOrder;

import jutils.Log;

class UiRefreshTask implements Runnable {
	final List transfers;
	final List orders;
	final IdealModelsManager idealModelsManager;

	UiRefreshTask(IdealModelsManager mManager, List transfers,
			List orders) {
		this.idealModelsManager = mManager;
		this.transfers = transfers;
		this.orders = orders;
	}

	@Override
	public void run() {
		Log[] logs = ModelGuard.getLogs();
		if (this.idealModelsManager.isStopped()) {
			return;
		}
		// The closed check runs only when logs are non-null; a stopped manager returns in either
		// case.
		if (logs != null) {
			IdealModelsManager mManager = this.idealModelsManager;
			if (mManager.isClosed()) {
				return;
			}
		}
		this.idealModelsManager.log(
				"UI update completed allTransfer = " + this.transfers.size() + " order = " + this.orders.size());
		OrdersManager ordersManager = ClientApp.getInstance().getOrdersManager();
		for (OpenOrder order : (List<OpenOrder>) this.orders) {
			order.setPending(false);
			ordersManager.update(order, order.getStatus());
			// With null logs the method returns after the first order, skipping the UI-updated
			// flag, the refresh and transfer handling; an empty order list reaches them either
			// way.
			if (logs == null) {
				return;
			}
			if (logs == null) {
				break;
			}
		}
		IdealModelsManager.setUiUpdated(this.idealModelsManager, true);
		this.idealModelsManager.getRefresher().refresh();
		IdealModelsManager.getTransferHandler(this.idealModelsManager).handle(this.transfers);
	}
}
