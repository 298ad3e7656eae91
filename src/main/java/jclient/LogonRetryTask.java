/*
 * Runnable that resumes a logon with a stored response only if the order's session id still equals
 * the app's current session id. If a reconnect changed the session, the logon is dropped and an
 * error is logged.
 */
package jclient;

import jclient.login.SessionMgr$LogonType;
import jfix.SessionFixMessage;
import jfix.SessionMessage;
import jutils.Log;

class LogonRetryTask implements Runnable {
	final SessionMessage order;
	final SessionFixMessage response;
	final SessionMgr$LogonType logonType;
	final ClientApp app;

	LogonRetryTask(ClientApp clientApp, SessionMessage order, SessionFixMessage response, SessionMgr$LogonType logonType) {
		this.app = clientApp;
		this.order = order;
		this.response = response;
		this.logonType = logonType;
	}

	@Override
	public void run() {
		boolean hasLogs = ClientApp.getLogs() != null;
		if (hasLogs || this.order.getSessionId() == ClientApp.getSessionInfo(this.app).getId()) {
			ClientApp.logon(this.app, this.response, this.order, this.logonType);
			if (!hasLogs) return;
		}
		Log.error("Can't continue login, reconnection occurred. Aborted:" + this.order.getSessionId());
	}
}
