/*
 * Receives positions for the accounts kept by AccountPositionsCallback, stores them on
 * RebalanceData, and starts the currency step for the same account set.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import java.util.Set;

import jclient.PositionList;
import jclient.PositionsListener;

class PositionsCallback implements PositionsListener {
    final Set accounts;
    final AccountPositionsCallback parent;

    PositionsCallback(AccountPositionsCallback parent,Set accounts) {
        this.parent=parent;
        this.accounts=accounts;
    }

    @Override
    public void a(PositionList positions) {
        // Positions are stored before the check, so they reach the owner even after the flow has
        // ended; the currency step follows only while the dialog is still set.
        RebalanceData.setPositions(parent.owner,positions);

        StepProgressDialog model=(StepProgressDialog)parent.modelRef.get();
        if( model==null) return;
        RebalanceData.getLog().debug("FARebalanceData: received account positions for model %s", parent.groupName);
        model.g();

        AccountPositionsCallback.dispatchCurrency(parent,accounts);
    }

    @Override
    public boolean a() { return parent.modelRef.get()==null; }

    @Override
    public void a(int positionsLoaded,int accountsLoaded) {
        StepProgressDialog model=(StepProgressDialog)parent.modelRef.get();
        if( model==null) return;
        model.a(positionsLoaded*100/accountsLoaded);
    }
}
