/*
 * Attaches newly arrived reference futures to an underlying's entry. Each future is resolved into
 * an entry, and the resolved set replaces the underlying's reference futures before the contract
 * is updated. If the underlying has no entry, only a log line is written. The owner is notified of
 * a change in both cases.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.Instrument2;

import jutils.Log;

/**
 * Handles reference futures that arrived for an underlying.
 */
class ReferenceFuturesTask
    implements Runnable
{
    final JalvaTra owner;
    final ContractID contractId;
    /**
     * A raw collection whose elements run casts to Instrument2.
     */
    final Collection futures;
    
    ReferenceFuturesTask(
            final JalvaTra _owner,
            final ContractID _contractId,
            final Collection _futures)
    {
        super();
        owner = _owner;
        contractId = _contractId;
        futures = _futures;
    }

    @Override
    public void run()
    {
        final JalvaTraEntry instrEntry = JalvaTra.getEntries(owner).get(contractId);
        if (instrEntry != null) {
            // Futures that resolve to null, or to an entry already in the set, add nothing, so 3
            // futures can log as 2 resolved entries.
            final Set resolved = new HashSet(futures.size());
            for (final Iterator it = futures.iterator(); it.hasNext();) {
                final Instrument2 i2 = (Instrument2)it.next();
                try {
                    final JalvaTraEntry entry = owner.resolveEntry(i2);
                    if (entry != null) {
                        resolved.add(entry);
                    }
                } catch (final JalvaTraException e) {
                    Log.exception(e);
                }
            }
            
            Log.log("IA: reference futures arrived " + contractId + " " + futures.size() + " -> "+ resolved.size());
            instrEntry.setReferenceFutures(resolved);
            
            owner.updateContract(contractId);
            
        } else {
            Log.log("IA: reference futures arrived " + contractId + " " + futures.size() + ", but underlying not found");
        }
        
        owner.notifyChanged();
    }

}
