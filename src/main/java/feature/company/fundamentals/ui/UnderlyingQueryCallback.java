/*
 * Handles the answer to an ultimate-underlying query for one conId. A returned contract goes first
 * to the tabs, with the refresh flag, and then to the header. A rejection is logged with the
 * conId, and a RejectionNotifier is posted through Log.invokeLater.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;
import jutils.Log;
import trader.common.data.ContractQueryListener;

class UnderlyingQueryCallback implements ContractQueryListener {
	final boolean refresh;
	final int conId;
	final FundamentalsTabbedPane owner;

	UnderlyingQueryCallback(FundamentalsTabbedPane fundamentalsTabsPane, boolean refresh, int conId) {
		owner = fundamentalsTabsPane;
		this.refresh = refresh;
		this.conId = conId;
	}

	@Override
	public void onContract(Instrument2 contract) {
		FundamentalsTabbedPane.getTabs(owner).setContract(contract, refresh);
		FundamentalsTabbedPane.getHeader(owner).showContract(contract);
	}

	@Override
	public void onRejected(String message) {
		Log.error("Query for ultimate underlying for conId=" + conId + " has been rejected");
		Log.invokeLater(new RejectionNotifier(this));
	}
}
