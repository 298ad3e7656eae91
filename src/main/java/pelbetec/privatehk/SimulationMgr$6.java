/*
 * Sends a session message with tag 8092 set to an account id, taken from the hotkey parameter when
 * one is given.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.Account;
import jfix.SessionFixMessage;

import jutils.Log;

class SimulationMgr$6 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$6(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		String acctId = parameter();
		if (Log.isEmpty(acctId)) {
			Account account = client().accounts().current();
			// With a single account the current account's id is used, or empty if none is current;
			// with multiple accounts it stays empty.
			if (!client().accounts().isMultiAccount()) {
				acctId = account == null ? "" : account.getId();
			} else {
				acctId = "";
			}
		}
		String str = "8092=" + acctId;
		SessionFixMessage fixMsg1 = new SessionFixMessage(client().session().id(), str);
		client().send(fixMsg1);
	}
}
