/*
 * Runnable that either resends or cancels one order's session id. With no logs object present, it
 * sends the id through the order router's sender only while a restore state exists and is active;
 * otherwise it cancels the id through the cancel service.
 */
package jclient;

import jfix.SessionMessage;

class AsyncReplyTask implements Runnable {
	final SessionMessage order;
	final ClientApp app;

	AsyncReplyTask(ClientApp app, SessionMessage order) {
		this.app = app;
		this.order = order;
	}

	@Override
	public void run() {
		boolean hasLogs = ClientApp.getLogs() != null;
		ClientApp clientApp = this.app;
		if (!hasLogs) {
			if (ClientApp.getRestoreState(clientApp) != null) {
				clientApp = this.app;
				if (hasLogs) {
					ClientApp.getOrderRouter(clientApp).getSender().send(this.order.getSessionId());
					return;
				}
				if (ClientApp.getRestoreState(clientApp).isActive()) {
					clientApp = this.app;
					ClientApp.getOrderRouter(clientApp).getSender().send(this.order.getSessionId());
					return;
				}
			}
			clientApp = this.app;
		}
		// Reached when there is no active restore state, or when a logs object is present; in the
		// latter case the send below also runs after the cancel.
		ClientApp.getCancelService(clientApp).cancel(this.order.getSessionId());
		if (!hasLogs) return;
		clientApp = this.app;
		ClientApp.getOrderRouter(clientApp).getSender().send(this.order.getSessionId());
	}
}
