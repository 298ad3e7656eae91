/*
 * Clears the reference contract of the price scan under the key, turns off its all-underlyings
 * mode and its pending flag, and asks the owner to schedule an update; if no scan is registered,
 * the task does nothing.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

class UnsubscribePriceScanTask implements Runnable {
    final String key;
    final JalvaTra owner;
    
    UnsubscribePriceScanTask( JalvaTra forc, final String k) {
    	owner = forc;
    	key   = k;
    }

    @Override
    public void run() {
	Log.v( "IA: unsubscribe pricescan " + key);
	final PriceScan ps = JalvaTra.priceScans( owner).get( key);
	if ( ps == null) {
	    return;
	}
	ps.setRefContract( (ContractID) null);
	ps.setAllUnderlyings( false);
	ps.setPending( false);
	owner.scheduleUpdate();
    }// run

}
