package rallero.paced;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hands the converted result of a query to its clients.
 */
final class ResultBroadcast implements Runnable
{
    private final PacedHMDSConnectionMgr<?, ?, ?> manager;
    private final List<ClientCallback> callbacks;
    private final Object result;

    /** The clients are copied: the handler may clear its own list before this runs. */
    ResultBroadcast(final PacedHMDSConnectionMgr<?, ?, ?> manager, final Collection<ClientCallback> callbacks, final Object result)
    {
        this.manager = manager;
        this.callbacks = new ArrayList<ClientCallback>(callbacks);
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run()
    {
        for(final ClientCallback callback : callbacks)
        {
            callback.handleResponse(result);
        }
    }
}
