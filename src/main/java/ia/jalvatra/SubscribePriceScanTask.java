/*
 * Points the price scan under the key at a reference contract, or at all underlyings when the
 * contract is null. It then clears the scan's pending flag and asks the owner to schedule an
 * update; if no scan is found, nothing changes.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

class SubscribePriceScanTask implements Runnable {
    final ContractID conid;
    final String key;
    final JalvaTra owner;

    SubscribePriceScanTask( JalvaTra oc, final ContractID ci, final String k) {
	    owner = oc;
	    conid = ci;
	    key   = k;
    }

    @Override
    public void run() {
	Log.v( "IA: subscribe pricescan " + conid + key);
	final PriceScan ps = JalvaTra.priceScans( owner).get( key);
	if ( ps == null) {
	    return;
	}
	ps.setRefContract( conid);
	if ( conid == null) { // we need the whole list of underlyings, if not refcontract resolved
	    ps.setAllUnderlyings( true);
	} else {
		ps.setAllUnderlyings( false);
	}
	ps.setPending( false);
	owner.scheduleUpdate();
    }// run

}
