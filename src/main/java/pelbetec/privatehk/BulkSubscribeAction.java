/*
 * For admin users, subscribes position data for every unmanaged account that the focused window's
 * live order applies to, reporting through a PortfolioBulkListener bound to that order.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.Order;

import pelbetec.selection.WindowGroups;

import trader.cache.ClientConfig;

class BulkSubscribeAction extends PrivateHotkeyAction {
	BulkSubscribeAction(String text) {
		super(text);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		if (!app.getSession().isAdmin()) {
			return;
		}
		
		Order order = WindowGroups.getOrderInWindow(comp);
		// Only valid orders that can still be cancelled proceed; anything else returns silently.
		if (!Order.isValid(order) || !order.isCancellable()) {
			return;
		}
		
		List<AccountSpec> notWow = new ArrayList<>();
		String accountCode = order.getContract().getAccount();
		// An account code that stands for all accounts is turned into "All" so the account manager
		// expands it to the full list.
		if (ClientConfig.isAllAccounts(accountCode)) {
			accountCode = "All";
		}
		List<String> accounts = app.getAccountManager().getAccountsFor(accountCode);
		for (String account : accounts) {
			boolean isWow = jfix.AccountRecord.isManaged(account);
			// Managed accounts are skipped and each remaining code is paired with the "Core"
			// model. If every account is managed, an empty list is still passed on.
			if (!isWow) {
				notWow.add(new AccountSpec(account, "Core"));
			}
		}
		
		PortfolioBulkListener listener = new PortfolioBulkListener(this, order);
		getApp().getPositionSubscriber().subscribeAccounts(notWow, listener);
	}
}
