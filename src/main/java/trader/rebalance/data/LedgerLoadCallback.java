/*
 * Listens for the group ledgers that RebalanceData.requestLedgers asks for. Progress goes to the
 * shared dialog, and the received LedgerSet is stored on the owner before the dialog step closes
 * and onDone runs.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import java.util.concurrent.atomic.AtomicReference;

import jclient.LedgerListener;

import jfix.LedgerSet;

class LedgerLoadCallback implements LedgerListener {
    final AtomicReference modelRef;
    final String groupName;
    final Runnable onDone;
    final RebalanceData owner;

    LedgerLoadCallback(RebalanceData owner,AtomicReference modelRef,String groupName,Runnable onDone) {
        this.owner=owner;
        this.modelRef=modelRef;
        this.groupName=groupName;
        this.onDone=onDone;
    }

    @Override
    public void a(int ledgersLoaded,int accountsLoaded) {
        StepProgressDialog model=(StepProgressDialog)modelRef.get();
        if( model==null) return;
        // Integer percent: 3 of 8 accounts gives 300/8 = 37. accountsLoaded must be non-zero.
        model.a(ledgersLoaded*100/accountsLoaded);
    }

    @Override
    public void a(LedgerSet registry) {
        RebalanceData.setAccountValues(owner,registry);

        // Clearing the reference atomically means only a caller that still finds the dialog runs
        // onDone.
        StepProgressDialog model=(StepProgressDialog)modelRef.getAndSet(null);
        if( model==null) return;
        RebalanceData.getLog().debug("FARebalanceData: received ledgers for group %s",groupName);
        model.g();
        onDone.run();
    }
}
