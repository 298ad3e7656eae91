package elrelin.batch;

import jclient.Instrument2;

/**
 * Takes the security definitions of a batch of contract requests: the results of the batch, under
 * the name the pages give them.
 */
public interface SecDefBatchDef extends BatchResultListener
{
    void onSecDefs(Instrument2[] definitions);

    @Override
    default void onResults(Instrument2[] results)
    {
        onSecDefs(results);
    }
}
