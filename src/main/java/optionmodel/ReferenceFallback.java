/*
 * Callback that ContractRollover passes to the resolver when the base instrument is not available
 * yet. On success it sets the rolled-over reference contract on the base instrument's price
 * listener and refreshes the record, as the direct path does. On failure it only logs a warning,
 * and the base keeps its previous reference.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import ia.dependency.ResolveCallback;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import optionmodel.order.ReferenceContract;

class ReferenceFallback implements ResolveCallback<ContractID, Instrument2> {
    final ReferenceContract contract;
    final ContractRollover parent;
    
    ReferenceFallback( ContractRollover parent, ReferenceContract contract) {
        this.parent = parent;
        this.contract = contract;
    }
    
    @Override
    public void onFailure( ContractID id, String msg) {
        LogWriter.Warn( this, "Abortive trying to set ref.contract as index ec can't be resolved", id, msg);
    }
    
    @Override
    public void onResolved( ContractID id, Instrument2 baseInstrument) {
        baseInstrument.getRecord().withKeepAlive( KeepAlivePreference.AS_IS).getPriceListener().setReferenceContract( contract);
        
        baseInstrument.getRecord().refresh();
    }
}
