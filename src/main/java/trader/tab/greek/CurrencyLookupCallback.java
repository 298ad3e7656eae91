/*
 * Collects the answer to one asynchronous currency request and lets the requesting thread block
 * for it until the answer arrives or one second passes.
 */
package trader.tab.greek;

import com.ib.jolt.ref.contract.ContractID;

import brokerage.dependency.OrderCommand;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jclient.Instrument2;

import jutils.Log;

class CurrencyLookupCallback implements OrderCommand<ContractID, Instrument2> {

    private static final int TIMEOUT_MS = 1000;

    /**
     * A count of one, so the first result or error releases the waiting thread.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Returned unchanged when the lookup fails or times out.
     */
    private Instrument2 currency = Instrument2.DEFAULT;

    CurrencyLookupCallback() {
    }

    @Override
    public void onError(ContractID contractId, String reason) {
        int[] saved = GreekContentResolver.getSentinel();
        Log.info("Couldn't retrieve exchange currency for ContractID " + contractId + " for reason: " + reason);
        latch.countDown();
        if (saved != null) {
            Log.setGuard(new Log[2]);
        }
    }

    @Override
    public void onResult(ContractID contractId, Instrument2 result) {
        currency = result;
        latch.countDown();
    }

    public Instrument2 awaitCurrency() {
        try {
            latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // On interruption the wait ends early, and whatever currency is held so far is
            // returned.
            Log.report(ex);
        }
        return currency;
    }
}
