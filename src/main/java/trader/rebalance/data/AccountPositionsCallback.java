/*
 * Takes the account value map of an account group and drives the rest of the NLV load. execute
 * passes the map to NlvCallback through the client, and NlvCallback calls back into
 * loadAccountPositions. That method stores per-account values and names on the owning
 * RebalanceData and requests positions; PositionsCallback then calls requestCurrencyPositions, and
 * the flow ends at CurrencyCallback. These callbacks share one AtomicReference to the progress
 * dialog, and an empty reference stops each step that checks it.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import jclient.AccountValueMap;
import jclient.AccountValuesHandler;
import jclient.PositionList;

import jfix.LedgerSet;

import jutils.Log;

class AccountPositionsCallback implements AccountValuesHandler {
    final AtomicReference modelRef;
    final String groupName;
    final Runnable onDone;
    final RebalanceData owner;

    AccountPositionsCallback(RebalanceData owner,AtomicReference modelRef,String groupName,Runnable onDone) {
        this.owner=owner;
        this.modelRef=modelRef;
        this.groupName=groupName;
        this.onDone=onDone;
    }

    @Override
    public void execute(AccountValueMap params) { RebalanceData.getClient().c5().b(new NlvCallback(this,params)); }

    private void loadAccountPositions(AccountValueMap params) {
        Set<AccountSpec> aAccounts=new HashSet<>();

        // A new list replaces the owner's names on each call. Its capacity is the map size, which
        // is an upper bound because filtered accounts are skipped.
        RebalanceData.setAccountNames(owner,new ArrayList<>(params.size()));
        for(Iterator iterator=params.entrySet().iterator();iterator.hasNext();) {
            Map.Entry aEntry=(Map.Entry)iterator.next();
            AccountSpec name =(AccountSpec)aEntry.getKey();
            // accounts matched by the client's filter are skipped
            if( !Log.a( (String)RebalanceData.getClient().cK().S(), name.a_11())) {
                owner.setAccountData(name, new RowRepaintTask(((Double)aEntry.getValue()).doubleValue()));
                RebalanceData.readAccountNames(owner).add( name.a_11());
                aAccounts.add( name);
                // When this flag is set, the spec from F() is queried as well, so the set can hold
                // more specs than the list holds names.
                if( RebalanceData.getClient().cJ().ev())
                    aAccounts.add( name.F());
            }
        }

        // Account data and names are stored even when the flow has already ended; only the
        // requests that follow depend on the dialog.
        StepProgressDialog model=(StepProgressDialog)modelRef.get();
        if (model != null) {
            // With no accounts left, empty positions and ledgers are stored, so getPositionAmount
            // reports 0 rather than MAX_VALUE, and the flow finishes at once.
            if( aAccounts.isEmpty()) {
                RebalanceData.getLog().warn( " Model has NL contains no account " + params);
                RebalanceData.setPositions(owner, new PositionList());
                RebalanceData.setAccountValues(owner, new LedgerSet());
                model.g();
                onDone.run();
                return;
            }
            model.c("Query account positions");
            RebalanceData.getClient().cQ().e().a(aAccounts,new PositionsCallback(this,aAccounts));
        }
    }

    private void requestCurrencyPositions(Collection<AccountSpec> accounts) {
        StepProgressDialog model=(StepProgressDialog)modelRef.get();
        if( model==null) return;
        model.f();
        model.c("Query currency positions");

        RebalanceData.getLog().debug("FARebalanceData: requesting currency positions for model %s accounts %s",groupName,accounts);
        RebalanceData.getClient().cQ().f().a(accounts,new CurrencyCallback(this));
    }

    static void dispatchPositions(AccountPositionsCallback callback,AccountValueMap params) {
        callback.loadAccountPositions(params);
    }

    static void dispatchCurrency(AccountPositionsCallback callback,Collection<AccountSpec> accounts) {
        callback.requestCurrencyPositions(accounts);
    }

}
