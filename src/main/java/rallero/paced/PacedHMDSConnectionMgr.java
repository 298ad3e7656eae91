package rallero.paced;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryResponse;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jfix.FixWriter;

import jutils.Log;

/**
 * Sends the queries of one kind of historical data (fundamentals and the like) to the historical
 * data service: clients that ask for equal keys share one wire query (a PacedQueryHandler), and
 * each response is converted once and handed to all of them.
 * <p>
 * A query goes out as 35=W with its id in 6158, the contract in 6008 and 55 and the kind of data
 * in 6117; its answer is a 35=W with the same id and the data in 6118, a reject (35=3) names the
 * id with the reason in 58.
 *
 * @param <K> the query key
 * @param <R> the response the key's data is read from
 * @param <V> the converted result the clients get
 */
public abstract class PacedHMDSConnectionMgr<K extends QueryKey, R extends QueryResponse, V>
{
    /** Where a wire query stands. */
    public enum HandlerState
    {
        NEW,
        REQUESTED,
        RESPONDED,
        CANCEL_PENDING,
        CANCEL_SENT
    }

    private static final String TIMEOUT = "Timeout"; // $NON-NLS-1$

    /** The managers that exist, for the timeouts of their handlers. */
    private static final Set<PacedHMDSConnectionMgr<?, ?, ?>> s_managers =
        Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<PacedHMDSConnectionMgr<?, ?, ?>, Boolean>()));

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<QueryKey, PacedQueryHandler> handlersByKey = new HashMap<QueryKey, PacedQueryHandler>();
    private final Map<String, PacedQueryHandler> handlersById = new HashMap<String, PacedQueryHandler>();
    private final Map<Object, PacedQueryHandler> handlersByClient = new HashMap<Object, PacedQueryHandler>();
    private final long timeoutMillis;

    /**
     * @param timeoutMillis how long a query may wait for its response; Long.MAX_VALUE: no limit.
     */
    protected PacedHMDSConnectionMgr(final long timeoutMillis)
    {
        this.timeoutMillis = timeoutMillis;
        s_managers.add(this);
    }

    /** @return the result for a key that has no data. */
    protected abstract V emptyResult();

    protected abstract V parseResponse(K request, R response, byte[] payload) throws Exception;

    protected abstract R newResponse();

    static ReentrantLock getLock(final PacedHMDSConnectionMgr<?, ?, ?> manager)
    {
        return manager.lock;
    }

    static Map<QueryKey, PacedQueryHandler> getHandlersByKey(final PacedHMDSConnectionMgr<?, ?, ?> manager)
    {
        return manager.handlersByKey;
    }

    static Map<String, PacedQueryHandler> getHandlersById(final PacedHMDSConnectionMgr<?, ?, ?> manager)
    {
        return manager.handlersById;
    }

    static Map<Object, PacedQueryHandler> getHandlersByClient(final PacedHMDSConnectionMgr<?, ?, ?> manager)
    {
        return manager.handlersByClient;
    }

    static long getTimeoutMillis(final PacedHMDSConnectionMgr<?, ?, ?> manager)
    {
        return manager.timeoutMillis;
    }

    /** The application's services: its executors schedule the timeouts. */
    static ClientApp getServices()
    {
        return ClientApp.getInstance();
    }

    protected ClientApp getApplication()
    {
        return ClientApp.getInstance();
    }

    Query createQuery(final QueryKey key)
    {
        return key.createQuery();
    }

    @SuppressWarnings("unchecked")
    Object convertResponse(final QueryKey key, final QueryResponse response, final byte[] payload) throws Exception
    {
        return parseResponse((K)key, (R)response, payload);
    }

    /** The result that may mean "ask another key": the empty result. */
    Object getRedirectResult()
    {
        return emptyResult();
    }

    /** Whether an empty result for the key is asked again under another key; none by default. */
    protected boolean canRedirect(final QueryKey key)
    {
        return false;
    }

    protected QueryKey getRedirectKey(final QueryKey key)
    {
        return null;
    }

    /**
     * Asks for the key's result for the callback: it joins the query of an equal key, or a new
     * one goes out.
     *
     * @return null; errors reach the callback.
     */
    protected String request(final K key, final ClientCallback<V> callback)
    {
        final PacedQueryHandler handler;
        lock.lock();
        try
        {
            final PacedQueryHandler existing = handlersByKey.get(key);
            handler = existing != null ? existing : new PacedQueryHandler(this, key.copy());
            handler.addClient(callback, callback);
        }
        finally
        {
            lock.unlock();
        }
        handler.send();
        return null;
    }

    /** Hands a result to the callback, a cached one as a fresh one. */
    protected void deliver(final ClientCallback<V> callback, final V data, final boolean cached)
    {
        callback.handleResponse(data);
    }

    void deliverError(final ClientCallback<?> callback, final String message)
    {
        callback.handleError(message);
    }

    /** Sends the query of that id if it has not gone out yet. */
    protected void handleRequest(final String queryId)
    {
        final PacedQueryHandler handler;
        lock.lock();
        try
        {
            handler = handlersById.get(queryId);
        }
        finally
        {
            lock.unlock();
        }
        if(handler == null)
        {
            Log.warn("no query " + queryId + " to send"); // $NON-NLS-1$ // $NON-NLS-2$
            return;
        }
        handler.send();
    }

    /** The data of the query of that id came. */
    protected void handleData(final String queryId, final byte[] payload)
    {
        onResponse(queryId, newResponse(), null, payload);
    }

    private void onResponse(final String queryId, final QueryResponse response, final String responseXml, final byte[] payload)
    {
        final Runnable task;
        lock.lock();
        try
        {
            final PacedQueryHandler handler = handlersById.get(queryId);
            if(handler == null)
            {
                Log.debug("response of an ended query " + queryId); // $NON-NLS-1$
                return;
            }
            task = handler.handleResponse(response, responseXml, payload, false);
        }
        finally
        {
            lock.unlock();
        }
        task.run();
    }

    void send(final Query query)
    {
        final ClientApp app = getApplication();
        final String id = query.getId();
        app.getQueryService().route(id, message -> onAnswer(id, message));
        final StringBuilder sb = new StringBuilder();
        FixWriter.appendField(sb, 35, "W"); // $NON-NLS-1$
        FixWriter.appendField(sb, 6158, id);
        if(query.getContract() != null)
        {
            FixWriter.appendField(sb, 6008, Integer.toString(query.getContract().getConid()));
            FixWriter.appendField(sb, 55, query.getContract().getSymbol());
        }
        if(query.getDataType() != null)
        {
            FixWriter.appendField(sb, 6117, query.getDataType().toString());
        }
        appendFields(sb, query);
        app.submitMessage(new SessionFixMessage(sb.toString()));
    }

    /** Adds what a kind of query carries besides its id, contract and data type; nothing by default. */
    protected void appendFields(final StringBuilder sb, final Query query)
    {
    }

    /** The service is not asked to stop: the cancelled query's answers are no longer taken. */
    void send(final CancelQuery cancel)
    {
        getApplication().getQueryService().unroute(cancel.getId());
    }

    private void onAnswer(final String id, final SessionFixMessage message)
    {
        if("3".equals(message.getField(35))) // $NON-NLS-1$
        {
            final R response = newResponse();
            response.setMessage(message.getField(58));
            onResponse(id, response, message.asText(), null);
        }
        else
        {
            final String data = message.getField(6118);
            handleData(id, data == null ? null : data.getBytes(StandardCharsets.ISO_8859_1));
        }
        final boolean ended;
        lock.lock();
        try
        {
            ended = !handlersById.containsKey(id);
        }
        finally
        {
            lock.unlock();
        }
        if(ended)
        {
            getApplication().getQueryService().unroute(id);
        }
    }

    /** The handler's query got no response in time: its clients get the timeout message. */
    static void timeout(final PacedQueryHandler handler)
    {
        final String id = PacedQueryHandler.getQueryId(handler);
        PacedHMDSConnectionMgr<?, ?, ?>[] managers;
        synchronized(s_managers)
        {
            managers = s_managers.toArray(new PacedHMDSConnectionMgr<?, ?, ?>[0]);
        }
        for(final PacedHMDSConnectionMgr<?, ?, ?> manager : managers)
        {
            final boolean owns;
            manager.lock.lock();
            try
            {
                owns = manager.handlersById.get(id) == handler;
            }
            finally
            {
                manager.lock.unlock();
            }
            if(owns)
            {
                final QueryResponse response = manager.newResponse();
                response.setMessage(TIMEOUT);
                manager.onResponse(id, response, null, null);
                return;
            }
        }
    }
}
