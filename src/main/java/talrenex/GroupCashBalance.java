/*
 * Presents the combined cash balance of several accounts in one currency as a single balance
 * entry. The constructor takes the member accounts from the group g, or from every session account
 * when noVenueSpecificCache is set. It collects each member's CashBalance once, skipping the
 * group's own name. Reading the balance sums the members, and listeners are attached to or removed
 * from each member.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import jfa.groups.Group;

import jutils.Log;
import jutils.Observer2;

public class GroupCashBalance extends AbstractBalanceEntry {

	private final List<CashBalance> balances;
	
	public GroupCashBalance( String accountName, String currency, boolean noVenueSpecificCache, Group g) {
		super( new AccountSpec( accountName), currency);

		balances = new ArrayList<CashBalance>();
		List< String> accounts;
		if ( !noVenueSpecificCache) {
			// A null group gives an empty member list, so the balance is always 0.
			accounts = g != null ? new ArrayList<String>( g.getAccounts()) : new ArrayList<String>();
		}
		else {
			accounts = session().getAccounts().getAccountNames();
		}
		for ( String a: accounts) {
			// a group that lists itself is skipped
			if ( a.equals( getAccount().getName() )) {
				a = "Group " + getAccount().getName() + " contains itself causing an infinite loop in GroupCashBalance";
				Log.error( a);
				continue;
			}
			// Each entry fetched from the session is cast to CashBalance. The list is fixed after
			// construction.
			CashBalance cb = (CashBalance)session().getCashBalances().get( new AccountSpec( a), getCurrency() );
				balances.add( cb);
		}
	}
	
	@Override
	public double getBalance() {
		// For example, members at 100, MAX_VALUE and 50 give 150. With no members the result is 0.
		double b = 0;
		for ( CashBalance cb: balances) {
			double  v = cb.getBalance();
			// balances without a value are not summed
			if ( v != Double.MAX_VALUE) {
				b += cb.getBalance();
			}
		}
		return b;
	}

	@Override
	public void addListener( Observer2<CashBalance> l) {
		for ( CashBalance cb: balances) {
			cb.addListener( l);
		}
	}
	
	@Override
	public void removeListener( Observer2<CashBalance> l) {
		for ( CashBalance cb: balances) {
			cb.removeListener( l);
		}
	}
	
	private ClientApp session() {
		return ClientApp.getInstance();
	}
	
}
