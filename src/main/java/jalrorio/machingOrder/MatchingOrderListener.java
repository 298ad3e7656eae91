/*
 * Forwards submit callbacks for a matching-leg dialog: a successful submit refreshes the dialog's
 * submit button, and a failed one is only logged.
 */
package jalrorio.machingOrder;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderSubmitListener;

class MatchingOrderListener implements OrderSubmitListener {
	final MatchingLegDlg owner;
	
	MatchingOrderListener(MatchingLegDlg owner) {
		this.owner = owner;
	}

	@Override
	public void onSubmitted(OpenOrder order) {
		MatchingLegDlg.updateSubmitButton(owner);
	}

	@Override
	public void onSubmitFailed(OpenOrder arg0) {
		Log.v("failed submitting matching order");
	}
}
