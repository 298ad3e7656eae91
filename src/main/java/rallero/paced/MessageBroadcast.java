package rallero.paced;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tells the clients of a query the message that came instead of a result.
 */
final class MessageBroadcast implements Runnable
{
    private final PacedHMDSConnectionMgr<?, ?, ?> manager;
    private final List<ClientCallback> callbacks;
    private final String message;

    /** The clients are copied: the handler may clear its own list before this runs. */
    MessageBroadcast(final PacedHMDSConnectionMgr<?, ?, ?> manager, final Collection<ClientCallback> callbacks, final String message)
    {
        this.manager = manager;
        this.callbacks = new ArrayList<ClientCallback>(callbacks);
        this.message = message;
    }

    @Override
    public void run()
    {
        for(final ClientCallback callback : callbacks)
        {
            manager.deliverError(callback, message);
        }
    }
}
