package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import ia.dependency.DependencyManager;
import ia.dependency.ResolveListener;

import java.lang.ref.WeakReference;

import jclient.Instrument2;

import jutils.Log;

/**
 * Listens to a dependency manager in order to get a resolved reference contract and passes it to the
 * risk feed. Contains a WeakReference to the cash position map to ensure that unused ones can be
 * garbage collected.
 */
final class RefContractSubscriber implements ResolveListener< ContractID, Instrument2>, Destroyable {
    
    private final String            description;
	private final ContractID        contractId;
    /**
     * Held weakly so this subscriber never keeps the map alive; holder.get() may return null
     * later.
     */
    private final WeakReference<CashPositionMap> holder;
    private final JalvaTra owner;
    private final DependencyManager dependencyManager;
    
    /**
     *
     * @param onc           the parent class. onc.isStarted() is used
     * @param h             the cash position map the reference contract is resolved for
     * @param dm            dependency manager
     * @param desc          metadata text for how the reference value will be used
     * @param c             the underlying to resolve into an Instrument
     */
    public RefContractSubscriber( JalvaTra onc, CashPositionMap h,
        DependencyManager dm,String desc, ContractID c) {
        owner = onc;
        dependencyManager = dm;
        description = desc;
        contractId = c;
        holder = new WeakReference< CashPositionMap>( h);
    }// constructor


    /**
     * Reference prices start only if the map is still reachable, still subscribed and the feed is
     * started. In every other case this subscriber removes itself from the dependency manager.
     */
    @Override
    public void onContractResolved( ContractID ci, Instrument2 contract) {
	final CashPositionMap cps = holder.get();
	if ( cps == null) { // already been garbage collected
	    unsubscribeSelf();
	} else if ( cps.isUnsubscribed()) { // was unsubscribed meanwhile
	    unsubscribeSelf();
	} else if ( !owner.isStarted()) {
	    unsubscribeSelf();
	} else {// okay, create refpricemgr for cash position
	    JalvaTra.startRefPrices( owner, cps, contract);
	}
    }// onContractResolved


    /**
     * The subscription ends before the warning is logged, so no more callbacks are expected for
     * this contract.
     */
    @Override
    public void onContractUnsupported( ContractID ci, String errormsg) {
        unsubscribeSelf();

        // log warning
        Log.printf( "IA Warn! Not supported ref. contract, missing EC %s %s", ci, errormsg);
    }// onContractUnsupported


    /**
     * Shared exit for destroy and every callback that does not start prices. The log names the
     * description and contract given at construction.
     */
    private void unsubscribeSelf() {
        Log.printf( "IA: Desubscribe Reference Contract %s: %s", description, contractId);
        dependencyManager.unsubscribe( this);
    }// unsubscribeSelf


    @Override
    public void destroy() {
        unsubscribeSelf();
    }// destroy
    
}// RefContractSubscriber
