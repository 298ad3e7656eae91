package com.ib.chart.spreadanalyzer.business;

import sollerex.PricescanControlIf;
import sollerex.PricescanControlIf.RequestState;

/**
 * Holds the current request and its pricescan control so that the
 * pricescan can be cancelled while it is still running.
 */
public class PricescanRequestCanceller implements PricescanControlSetter {
    private ExpiryGroup request;
    private PricescanControlIf pricescan;

	@Override
    public synchronized void setRequest(ExpiryGroup request, PricescanControlIf pricescan) {
		cancelIfActive();
		
		this.request = request;
		this.pricescan = pricescan;
    }

    public void cancelIfActive() {
    	// lock quickly
        PricescanControlIf ipc;
        ExpiryGroup req;
        // Only the field reads are locked; getState and cancelRequest run outside the monitor.
        synchronized (this)
        {
            ipc = this.pricescan;
            req = this.request;
        }
        PricescanControlIf.RequestState st = ipc == null ? null : ipc.getState();
        // Done, cancelled or already-flagged requests are left alone, so repeated calls cancel a
        // request at most once.
        if (ipc != null
                && st != PricescanControlIf.RequestState.Done
                && st != PricescanControlIf.RequestState.Canceled
                && !req.isCancelRequested()) {
            ipc.cancelRequest();
            req.setCancelRequested(true);
        }
    }
}
