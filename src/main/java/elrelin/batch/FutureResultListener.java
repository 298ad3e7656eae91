/*
 * Bridges the batch callback to a CompletableFuture by completing it with the results array; as
 * with any CompletableFuture, only the first completion takes effect.
 */
package elrelin.batch;

import java.util.concurrent.CompletableFuture;

import jclient.Instrument2;

class FutureResultListener implements BatchResultListener
{

    final CompletableFuture<Instrument2[]> future;
    final BatchSupport owner;

    FutureResultListener(BatchSupport owner, CompletableFuture<Instrument2[]> future)
    {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void onResults(Instrument2[] results)
    {
        future.complete(results);
    }
}
