/*
 * Runnable that finishes a logon under the Log.getLock() monitor. It aborts with an error if the
 * order's session id no longer matches the current session. Otherwise it runs processLogon,
 * passing whether the logon type is HOT_RESTART. If the app is then connected, it fires the
 * connection hook, marks the app connected and starts the command router; if not, it logs an
 * error.
 */
package jclient;

import jclient.login.SessionMgr$LogonType;
import jfix.SessionMessage;
import jutils.Log;
import twslaunch.jclient.ad.ConnectionHook;

class LogonTask implements Runnable {
	final SessionMessage order;
	final boolean firstLogon;
	final boolean forceLogon;
	final SessionMgr$LogonType logonType;
	final ClientApp app;

	LogonTask(ClientApp clientApp, SessionMessage order, boolean firstLogon, boolean forceLogon, SessionMgr$LogonType logonType) {
		this.app = clientApp;
		this.order = order;
		this.firstLogon = firstLogon;
		this.forceLogon = forceLogon;
		this.logonType = logonType;
	}

	@Override
	public void run() {
		boolean hasLogs = ClientApp.getLogs() != null;
		Object lock = Log.getLock();
		synchronized (lock) {
			if (!hasLogs && this.order.getSessionId() != ClientApp.getSessionInfo(this.app).getId()) {
				Log.error("Can't continue login, reconnection occurred. Aborted:" + this.order.getSessionId());
				return;
			}
			this.app.processLogon(this.order, this.firstLogon, this.forceLogon, this.logonType == SessionMgr$LogonType.HOT_RESTART);
			boolean connected = this.app.isConnected();
			if (!hasLogs) {
				if (connected) {
					ConnectionHook.onConnected();
					ClientApp.setConnected(this.app, true);
					ClientApp.getCommandRouter(this.app).start();
				} else {
					Log.error("processNormalLogon3 executed but by the end isConnected=false");
				}
			} else if (connected) {
				ConnectionHook.onConnected();
				ClientApp.setConnected(this.app, true);
				ClientApp.getCommandRouter(this.app).start();
			} else {
				Log.error("processNormalLogon3 executed but by the end isConnected=false");
			}
		}
		// Runs outside the lock and only after the session check passed, whether or not the app
		// ended up connected.
		this.app.getCcpListener().onCcpReconnected();
	}
}
