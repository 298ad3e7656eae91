/*
 * Refreshes the model of the price scan registered under the key; if no scan is registered when
 * the task runs, nothing happens.
 */
package ia.jalvatra;

class PriceScanRefreshTask implements Runnable {
    final String key;
    final JalvaTra owner;

    PriceScanRefreshTask( JalvaTra rf, String k) {
	    owner = rf;
	    key   = k;
    }

    @Override
    public void run() {
	    final PriceScan ps = JalvaTra.priceScans( owner).get( key);
	    if ( ps == null) {
		    return;
	    }
	    ps.model().refresh();
    }// run
}
