/*
 * Last step of the NLV flow: it shows ledger progress on the shared dialog, and when the ledgers
 * arrive it stores them on RebalanceData and ends the flow.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import jclient.LedgerListener;

import jfix.LedgerSet;

class CurrencyCallback implements LedgerListener {
    final AccountPositionsCallback parent;

    CurrencyCallback(AccountPositionsCallback parent) { this.parent=parent; }

    @Override
    public void a(int ledgersLoaded,int accountsLoaded) {
        StepProgressDialog model=(StepProgressDialog)parent.modelRef.get();
        if( model==null) return;
        model.a(ledgersLoaded*100/accountsLoaded);
    }

    @Override
    public void a(LedgerSet registry) {
        RebalanceData.setAccountValues(parent.owner,registry);
        // getAndSet(null) clears the shared reference, so later checks see an ended flow. Ledgers
        // are still stored when the reference was already empty, but onDone then does not run.
        StepProgressDialog model=(StepProgressDialog)parent.modelRef.getAndSet(null);
        if( model==null) return;
        RebalanceData.getLog().debug("FARebalanceData: received currency positions for model %s", parent.groupName);
        model.g();

        parent.onDone.run();
    }
}
