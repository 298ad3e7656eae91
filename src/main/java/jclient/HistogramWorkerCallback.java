package jclient;

import solleza.DataWorkerCallback;

import jutils.Log;

/**
 * Hears the end of the worker that builds a histogram query's data: the query is marked finished
 * (once) and the worker and its store are released.
 */
class HistogramWorkerCallback implements DataWorkerCallback
{
	private final HistogramQueryHandler handler;

	HistogramWorkerCallback(HistogramQueryHandler handler) {
		this.handler = handler;
	}

	/**
	 * The worker is done: its data set holds the histogram up to the query's end time.
	 */
	public void onComplete() {
		if (HistogramQueryHandler.isFinished(handler)) {
			return;
		}
		HistogramQueryHandler.setFinished(handler, true);
		Log.debug("Histogram of " + HistogramClient.instrumentOf(HistogramQueryHandler.ownerOf(handler)) // $NON-NLS-1$
				+ " built up to " + HistogramQueryHandler.endTimeOf(handler)); // $NON-NLS-1$
		HistogramQueryHandler.releaseResourcesOf(handler);
	}
}
