package rallero.paced;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jconnection.service.ServiceRequest;

import rallero.paced.PacedHMDSConnectionMgr.HandlerState;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;
import jutils.Log;

/**
 * Handle all events relating to a specific wire query ID.
 *
 * Specifically, handle registration/unregistration, receipt of
 * {@link QueryResponse}, cancels, and timeouts.
 */
final class PacedQueryHandler implements QueryHandler
{
    /**
     * Query map's key (wrapper).
     */
    private final QueryKey key;

    /**
     * Wire query (generated from the map's key, when created).
     */
    private final Query query;

    /**
     * Query ID.
     */
    private final String queryId;

    /**
     * Clients registered waiting for the result.
     *
     * Accessed only under the manager's lock.
     */
    private final Map<Object, ClientCallback> clients;

    /**
     * Overall status of this handler.
     *
     * Note: Mutated only by this class.
     */
    private final AtomicReference<HandlerState> state;
    /**
     * Reference to the timeout task for this handler.
     */
    private ScheduledFuture<?> timeoutTask;

    private final PacedHMDSConnectionMgr manager;

    public PacedQueryHandler(final PacedHMDSConnectionMgr manager,
        final QueryKey key)
    {
        this.manager = manager;

        clients = new HashMap<>(3);

        state = new AtomicReference<>(HandlerState.NEW);

        // Construction must happen under the manager's lock, because it writes to the manager's
        // maps.
        Log.check(PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        this.key = key;

        // register this before creating the wire query.
        PacedHMDSConnectionMgr.getHandlersByKey(this.manager).put(this.key, this);

        // The query ID comes from the created query, so the ID mapping can only be added after
        // createQuery.
        query = this.manager.createQuery(this.key);
        queryId = query.getId();
        PacedHMDSConnectionMgr.getHandlersById(this.manager).put(queryId, this);

        DebugLog.log(DebugArea.QUERY, Level.FINEST,
            this, "create handler", this.key, queryId);
    }

    public void addClient(final Object clientId, final ClientCallback callback)
    {
        Log.check(PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        // The timeout is armed only when the first client arrives. A duplicate clientId replaces
        // its callback without scheduling a second timeout.
        final boolean empty = this.clients.isEmpty();
        this.clients.put(clientId, callback);
        PacedHMDSConnectionMgr.getHandlersByClient(this.manager).put(clientId, this);

        DebugLog.log(DebugArea.QUERY, Level.FINEST,
            this, "add client", clientId, callback, empty);

        if(empty)
        {
            this.scheduleTimeout();
        }
        return;
    }

    @Override
    public ClientCallback removeClient(final Object clientId)
    {
        boolean remove;

        Log.check(PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        // The client mapping is dropped even when this handler has no callback for the id.
        PacedHMDSConnectionMgr.getHandlersByClient(this.manager).remove(clientId);
        final ClientCallback callback = this.clients.remove(clientId);

        DebugLog.log(DebugArea.QUERY, Level.FINEST,
            this, "remove client", clientId, callback);

        if(callback != null)
        {
            // The query is cancelled only when the last client leaves and the state can move to
            // CANCEL_PENDING. Otherwise, for example while still NEW, the handler stays
            // registered.
            remove = this.clients.isEmpty();

            if(remove)
            {
                remove = this.markCancelPending();

                if(remove)
                {
                    this.cancelTimeout();
                    this.unregister();
                }
            }
        }
        return callback;
    }

    public void send()
    {
        // Must run without the manager's lock. The CAS from NEW means the query goes on the wire
        // at most once.
        Log.check(!PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        if(!this.state.compareAndSet(HandlerState.NEW, HandlerState.REQUESTED))
        {
            DebugLog.log(DebugArea.QUERY, Level.FINEST,
                this, "not sending query", this.state, this.queryId);
        }
        else
        {
            DebugLog.log(DebugArea.QUERY, Level.FINEST,
                this, "send query", this.queryId);

            this.manager.send(this.query);
        }
    }

    @Override
    public void cancel(final ServiceRequest request)
    {
        Log.check(!PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        // Only a handler already marked CANCEL_PENDING by removeClient sends a cancel. The CAS
        // keeps repeated calls to one cancel.
        if(!this.state.compareAndSet(HandlerState.CANCEL_PENDING, HandlerState.CANCEL_SENT))
        {
            DebugLog.log(DebugArea.QUERY, Level.FINEST,
                this, "ignore cancel", this.state, this.queryId);
        }
        else
        {
            DebugLog.log(DebugArea.QUERY, Level.FINEST,
                this, "send cancel", this.queryId);

            final CancelQuery cancelQuery = this.key.createCancelQuery();
            cancelQuery.setRequest(request);
            this.manager.send(cancelQuery);
        }
    }

    /**
     * Cancel (and clear) the timeout task created to detect stale queries.
     */
    private void cancelTimeout()
    {
        if((this.timeoutTask != null) && !this.timeoutTask.isDone()
            && !this.timeoutTask.isCancelled())
        {
            // Passing true interrupts the timeout task if it is already running.
            this.timeoutTask.cancel(true);
            this.timeoutTask = null;
        }
    }

    /**
     * Called when we receive a query response for this particular query ID.
     *
     * @param response Parsed response, before conversion into the output type.
     * @param responseXml Raw XML string (for exceptions).
     * @param responseBytes Raw response bytes.
     * @param isChain If set, the timeout task is left alone and the handler
     * unregisters afterwards.
     *
     * @return The task to run for the registered clients.
     */
    @Override
    public Runnable handleResponse(final QueryResponse response,
        final String responseXml, final byte[] responseBytes,
        final boolean isChain)
    {
        Runnable result;
        boolean unregister = false;

        Log.check(PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        if(!isChain)
        {
            // A chained response leaves the timeout running; only a direct response stops it.
            cancelTimeout();
        }

        // markResponded decides whether this response reaches clients at all. A response that
        // arrives after a cancel, or a repeat on a single-response key, becomes a no-op.
        if(!this.markResponded(isChain))
        {
            result = jutils.pattern.NoOpRunnable.INSTANCE;
        }
        else
        {
            final Collection<ClientCallback> callbacks = this.clients.values();

            if(Log.hasText(response.getMessage()))
            {
                result = new MessageBroadcast(this.manager, callbacks,
                    response.getMessage());
                // "No Route Found" ends the query even on a key that allows multiple responses.
                unregister = !this.key.allowsMultipleResponses()
                    || Log.equal(response.getMessage(), "No Route Found")
                    || isChain;
            }
            else
            {
                // The unregister decision is made before conversion, so a conversion failure below
                // still unregisters under the same rule.
                unregister = !this.key.allowsMultipleResponses() || isChain;
                try
                {
                    final Object result2 = this.manager
                        .convertResponse(this.key, response, responseBytes);
                    if(Log.equal(result2, this.manager.getRedirectResult()))
                    {
                        if(this.manager.canRedirect(this.key))
                        {
                            final QueryKey newKey = this.manager.getRedirectKey(this.key);
                            // Redirecting to the same key would loop, so a null or equal key falls
                            // back to broadcasting the redirect result as is.
                            if((newKey != null) && !newKey.equals(this.key))
                            {
                                // The new handler registers itself and takes over every client.
                                // The old handler's conditional removals in unregister then leave
                                // the new mappings intact.
                                final PacedQueryHandler handler = this.cloneFor(newKey);
                                result = new HandlerRedirect(this, handler);
                                unregister = true;
                            }
                            else
                            {
                                result = new ResultBroadcast(this.manager,
                                    callbacks, result2);
                            }
                        }
                        else
                        {
                            result = new ResultBroadcast(this.manager,
                                callbacks, result2);
                        }
                    }
                    else
                    {
                        result = new ResultBroadcast(this.manager, callbacks,
                            result2);
                    }
                }
                catch(final Exception e)
                {
                    // Parse errors etc.
                    Log.error("Error processing response for " + this.queryId
                        + ": " + responseXml, e);
                    // Clients get a generic message here. The raw XML goes only to the log.
                    result = new MessageBroadcast(this.manager, callbacks,
                        "Exception");
                }
            }
        }

        if(unregister)
        {
            this.unregister();
        }

        return result;
    }

    private boolean markResponded(final boolean isChain)
    {
        final boolean ret;

        // Only the first response moves REQUESTED to RESPONDED. Any later one succeeds only for a
        // multi-response key and never for a chain.
        if(!this.state.compareAndSet(HandlerState.REQUESTED,
                    HandlerState.RESPONDED))
        {
            // a key that allows multiple responses may respond again while
            // already in the responded state.
            if(this.state.get() != HandlerState.RESPONDED)
            {
                ret = false;
            }
            else if(isChain)
            {
                ret = false;
            }
            else
            {
                ret = this.key.allowsMultipleResponses();
            }
        }
        else
        {
            ret = true;
        }

        return ret;
    }

    private boolean markCancelPending()
    {
        final boolean ret;

        // A single-response key that has already responded cannot be cancelled. A multi-response
        // key can be cancelled from RESPONDED as well.
        if(this.state.compareAndSet(HandlerState.REQUESTED,
                    HandlerState.CANCEL_PENDING))
        {
            ret = true;
        }
        else if(!this.key.allowsMultipleResponses())
        {
            ret = false;
        }
        else
        {
            ret = this.state.compareAndSet(HandlerState.RESPONDED,
                    HandlerState.CANCEL_PENDING);
        }

        return ret;
    }

    /**
     * We're done with the query. Remove the handler and its clients from the
     * manager's maps.
     */
    private void unregister()
    {
        // Each removal is conditional on mapping to this handler, so clients already moved to
        // another handler keep their mapping.
        for(final Map.Entry<Object, ClientCallback> entry : this.clients
            .entrySet())
        {
            PacedHMDSConnectionMgr.getHandlersByClient(this.manager)
                .remove(entry.getKey(), this);
        }

        PacedHMDSConnectionMgr.getHandlersById(this.manager).remove(this.queryId, this);
        PacedHMDSConnectionMgr.getHandlersByKey(this.manager).remove(this.key, this);
        this.clients.clear();
    }

    /**
     * Create a timeout task for this query, if
     * {@link PacedHMDSConnectionMgr#getTimeoutMillis} is not max.
     */
    private void scheduleTimeout()
    {
        // Long.MAX_VALUE means no timeout. If the scheduler is shut down, no task is created and
        // timeoutTask stays null.
        if(PacedHMDSConnectionMgr.getTimeoutMillis(this.manager) != Long.MAX_VALUE)
        {
            final ScheduledExecutorService exec =
                PacedHMDSConnectionMgr.getServices().getExecutors().getScheduler();
            if(!exec.isShutdown())
            {
                this.timeoutTask = exec.schedule(new TimeoutTask(this),
                    PacedHMDSConnectionMgr.getTimeoutMillis(this.manager),
                    TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Create a new handler for the new query, transferring all of the
     * callbacks to it. {@link #unregister()} will clean up the old handler.
     *
     * Used to follow a redirect of the query to another key.
     *
     * @param newKey New query map key.
     * @return A handler holding the same clients, ready to be sent on the
     * wire.
     */
    private PacedQueryHandler cloneFor(final QueryKey newKey)
    {
        Log.check(PacedHMDSConnectionMgr.getLock(this.manager).isHeldByCurrentThread());

        final PacedQueryHandler newHandler = new PacedQueryHandler(this.manager,
            newKey);

        for(final Map.Entry<Object, ClientCallback> entry : this.clients
            .entrySet())
        {
            newHandler.addClient(entry.getKey(), entry.getValue());
        }

        return newHandler;
    }

    /**
     * Get the query id.
     *
     * @return The query ID.
     */
    static String getQueryId(final PacedQueryHandler handler)
    {
        return handler.queryId;
    }
}
