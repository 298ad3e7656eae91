/*
 * Picks which reference contract stands in for a base contract once the reference-contract lookup
 * hands back its candidates, and only does so when Expiry.runFlag() is non-zero. The chosen
 * candidate replaces refContract in the dependency resolver and is pushed to the base instrument's
 * price listener, either right away or through a ReferenceFallback once the base resolves. A
 * ContractRef wrapping the configured refContract is then stored under baseContract in the
 * refstore.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

import ia.dependency.Resolver;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jutils.Log;

import optionmodel.order.ReferenceContract;
import optionmodel.order.ReferenceContractsHandler;

/**
 * owner supplies the model whose price sources, dependencies and refstore are updated;
 * baseContract and refContract are fixed for the object's life.
 */
class ContractRollover implements ReferenceContractsHandler {
	final ContractID	baseContract, refContract;
	final ReferenceDataListener	owner;
	
	ContractRollover( ReferenceDataListener owner, ContractID baseContract, ContractID refContract) {
		this.owner = owner;
		this.baseContract = baseContract;
		this.refContract = refContract;
	}
	
	/** Rolls over to another reference contract if the preferred one is absent or expired */
	@Override
	public void rollover( int sv, List<ReferenceContract> result) {
		int run = Expiry.runFlag();
		if (run != 0) {
		     // With no candidates nothing is put in the resolver or refstore; only the index
		     // mapping is touched.
		     if (result.isEmpty()) {
		         Log.info( "NIA: reference contracts are not available for " + baseContract
		                 + ", restoring index price");
		         RolloverParts.priceSources( owner.model).indexMapping().assign( baseContract, baseContract);   // assign index "to itself" to force fallback to index price
		     } else {
		         ReferenceContract nearest = null;
		         for ( ReferenceContract contract : result) {
		             // Candidates are matched by conid alone, and the first match in list order is
		             // kept.
		             if ( contract.getConid() == refContract.getConid()) {
		                 nearest = contract;
		                 break;
		             }
		         }
		         
		         if ( nearest == null) {
		             nearest = result.get( 0); // preferred contract does not exist, take the first one
		             Log.info( "NIA: selected ref.contract " + refContract + " for " + baseContract
		                     + " doesn't exist, rollovered to the first one: " + nearest.getConid());
		         } else if ( nearest.details().isExpired()) {
		             // choose stays true when no unexpired candidate shares the expired one's
		             // group id, so the first list entry is used without checking whether it has
		             // expired too.
		             boolean choose = true;
		             for ( ReferenceContract c : result) {
		                 if ( !c.details().isExpired() && c.getGroupId() == nearest.getGroupId()) {
		                     nearest = c;
		                     choose = false;
		                     break;
		                 }
		             }
		             
		             if ( choose) {
		                 nearest = result.get( 0);
		             }
		             
		             Log.info( "NIA: selected ref.contract " + refContract + " for " + baseContract
		                     + " is expired, rollovered to the next one: " + nearest.getConid());
		         }
		         
		         if ( nearest != null) {
		             Resolver cfResolver = RolloverParts.dependencies( owner.model).resolver();
		             Instrument2 nearestInstrument = nearest.getInstrument();
		             // From here on, lookups of refContract in the resolver return the chosen
		             // instrument, even when its conid differs from refContract's.
		             cfResolver.put( refContract, nearestInstrument);
		
		             // A null here means the resolver holds no base instrument yet, so resolve is
		             // called with a callback that applies the same override in onResolved.
		             Instrument2 baseInstrument = cfResolver.get( baseContract);
		             if ( ( null != baseInstrument)) {
		                 // Override ref/index
		                 baseInstrument.getRecord().withKeepAlive( KeepAlivePreference.AS_IS).getPriceListener().setReferenceContract( nearest);
		                 // The record is refreshed after the reference contract is set, so the
		                 // refresh runs with the new reference.
		                 baseInstrument.getRecord().refresh();
		             } else {
		                 cfResolver.resolve( baseContract, new ReferenceFallback( this, nearest));
		             }
		
		             com.ib.nia.refstore.ContractRef refStore = new com.ib.nia.refstore.ContractRef( refContract);
		             RolloverParts.refStore( owner.model).put( baseContract, refStore);
		         }
		     }
		}
    }
}
