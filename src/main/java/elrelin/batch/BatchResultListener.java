package elrelin.batch;

import jclient.Instrument2;

/**
 * Fed from BatchRequest.dispatchPending(). An empty result arrives as a zero-length array.
 */
public interface BatchResultListener
{

    /**
     * Batch results are dispatched here
     * 
     * @param results the resulting instruments
     */
    public void onResults(Instrument2[] results);

}
