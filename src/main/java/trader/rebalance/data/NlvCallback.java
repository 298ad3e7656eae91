/*
 * Continues the NLV flow with the account value map, or ends it when the map is null.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import jclient.AccountValueMap;

class NlvCallback implements Runnable {
    final AccountValueMap positions;
    final AccountPositionsCallback parent;

    NlvCallback(AccountPositionsCallback parent,AccountValueMap positions) {
        this.parent=parent;
        this.positions=positions;
    }

    @Override
    public void run() {
		if( parent.modelRef.get()==null) return;

		StepProgressDialog model;
		if( positions!=null) {
			AccountPositionsCallback.dispatchPositions(parent,positions);
			return;
		}
		// On the failure path the reference is cleared so that later checks stop; then onDone runs
		// and the dialog step closes.
		model=(StepProgressDialog)parent.modelRef.getAndSet(null);
		if (model != null) {
			RebalanceData.getLog().debug("FARebalanceData: fail to get Account NLV model %s", parent.groupName);
			parent.onDone.run();
			model.g();
		}
    }
}
