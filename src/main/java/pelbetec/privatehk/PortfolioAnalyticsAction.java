/*
 * Sends an on-demand portfolio analytics request with id "test" for the accounts in scope, with
 * results going to a PortfolioAnalyticsListener. It does nothing unless the session is active.
 * Scope is the selected account group when there is one, or else just the current account.
 * Optional input supplies the request date.
 */
package pelbetec.privatehk;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Strings;
import com.ib.risknav.pfanalytics.PortfolioAnalyticsRequest;

import brokerage.ServiceLocator;

import java.awt.Component;
import java.text.ParseException;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import jclient.ClientApp;

class PortfolioAnalyticsAction extends PrivateHotkeyAction {
	PortfolioAnalyticsAction(String alias) {
		super(alias);
	}

	@Override public void takeAction(ClientApp app, Component comp) {
		String input = getInput();
		Set<String> portfolios;
		
		if (app.getSession().isActive()) {
			if (app.getAccountManager().getSelectedGroup() != null) {
				// The TreeSet sorts the group's account codes and drops duplicates before they go
				// into the request.
				portfolios = new TreeSet<>(app.getAccountManager().getSelectedGroup().getAccounts());
			} else {
				portfolios = Collections.singleton(app.getAccountManager().getCurrentAccount().getAccountCode());
			}
			
			PortfolioAnalyticsRequest.Builder request = PortfolioAnalyticsRequest.newBuilder(portfolios)
				.nav()
				.id("test");
			
			if (!Strings.isWhitespace(input)) {
				try {
					// A date that fails to parse is logged, and the request is still sent, only
					// without a date.
					request.date(new Expiry(input));
				} catch (ParseException ex) {
					getLog().print("Could not parse date: " + input);
				}
			}
			// The connection is made sure of first so the risk service manager has a live link
			// when the request goes out.
			ServiceLocator.getInstance().ensureConnected();
			ServiceLocator.getInstance().ondemandRiskServiceMgr().requestRisk(request.build(), new PortfolioAnalyticsListener(this));
		}
	}
}
