/*
 * Routes historical-data queries to service connections and keeps the tables needed to send each
 * response back to the right listener. Callers pass queries to routeRequest or routeRequests; if
 * the service manager has no historical-data routes yet, the work is handed to whenReady as a
 * deferred task, and otherwise queries are grouped by target connection and passed to
 * dispatchRequests. dispatchRequests checks that the connection is up, queuing queries in the
 * pending queue if it is not, and onConnected later drains that queue; once connected, queries are
 * sent grouped by request type. After each send, routeQueries records the query id against the
 * connection in routeTable and moves the listener stored by registerListeners to the service
 * manager. start and stop attach and detach the updater's listeners, guarded by the started flag.
 */
package rallero;

import solleza.xml.CancelQuery;
import solleza.xml.QueryBatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Instrument2;

import jconnection.service.RequestBuilder;
import jconnection.service.ServiceConnection$ServiceConnectionState;
import jconnection.service.ServiceMode;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceSession;
import jconnection.service.ServiceType;

import jfix.ExchangeCode;
import jfix.SecurityType;

import jsmart.ExchangeRegistry;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.Log;

import mivalia.XmlGenerator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.jconnection.ConnectionState;

/**
 * Routes HMDS requests through connections
 */
public class HistoricalDataRouter extends BaseHmdsService {
    /**
     * Joined with a ticker number to form the query id of a ticker cancellation; ticker 7 gives
     * the id "ticker:7", which routeQueries then removes from routeTable.
     */
    private static final String TICKER_PREFIX = "ticker:";
    private static final Logger LOGGER = LogManager.getLogger(HistoricalDataRouter.class);

    /** Event handlers created per connection */
    private final Map<ServiceRequest, ConnectionEvents> connectionHandlers = new HashMap<>();
    /** Queue of requests waiting for connection */
    private final PendingQueue pendingQueue = new PendingQueue();
    /** Routes queries to a connection */
    private final Map<String /* queryId */, ServiceRequest> routeTable = new HashMap<>();

    /**
     * Built through the overridable createUpdater during field initialization, so a subclass
     * override runs before that subclass's own fields are initialized.
     */
    private final solleza.update.HmdsUpdater updater = createUpdater();

    /**
     * Holds the listener for each query id from registerListeners until the query is sent, when
     * routeQueries removes it and registers it with the service manager; groupByConnection also
     * removes it when a query has no route. Cancel queries never get an entry.
     */
    private final Map<String, ConnectionEvents> responseHandlers = new HashMap<>();

    /**
     * Built once from hashCode() and returned by toString, so log lines can tell router instances
     * apart.
     */
    private final String identity = "hmds@" + hashCode();
    /**
     * Lets start and stop add or remove the updater's listeners only once per transition; a second
     * start before a stop does nothing.
     */
    private boolean started;

    /**
     * @return the updater
     */
    public solleza.update.HmdsUpdater getUpdater() {
        return updater;
    }

    public HistoricalDataRouter() {
        super(ServiceType.HISTORICAL_DATA);
    }

    /**
     * Starts listening for connections
     */
    public void start() {
        if (started) {
            // already started, don't observe twice
            return;
        }
        started = true;
        // stop removes whatever these getters return at that time, so removal matches only if the
        // updater hands back the same listener objects as here.
        getApp().getConnectionManager().addListener(updater.getConnectionListener());
        getApp().getServices().getFeedListeners().add(updater.getFeedListener());
        getApp().getServices().getStatusListeners().add(updater.getStatusListener());
    }

    @Override
    public void stop() {
        if (!started) {
            // already stopped
            return;
        }
        started = false;
        getApp().getConnectionManager().removeListener(updater.getConnectionListener());
        getApp().getServices().getFeedListeners().remove(updater.getFeedListener());
        getApp().getServices().getStatusListeners().remove(updater.getStatusListener());
    }

    /**
     * Called from the field initializer of updater; a subclass can override it to supply its own
     * updater, but the override runs before the subclass constructor body.
     */
    protected solleza.update.HmdsUpdater createUpdater() {
        return new solleza.update.HmdsUpdater();
    }

    /**
     * Looks up routeTable, whose keys are the query ids recorded by routeQueries, so only a query
     * id finds a match; returns null for a query that was never sent or was cancelled.
     */
    public synchronized ServiceRequest getConnectionById(String connectionId) {
        return routeTable.get(connectionId);
    }

    /**
     * Copies the table under the router lock, so the caller can iterate the copy while routing
     * keeps changing the original.
     */
    public synchronized Map<String, ServiceRequest> getConnections() {
        return new HashMap<>(routeTable);
    }

    public solleza.update.InstrumentUpdate getUpdate(Instrument2 instrument) {
        return getUpdater().getInstrumentUpdate(instrument);
    }

    /**
     * Builds a CHART_CANCEL query for the ticker's id and sends it straight to the given route,
     * skipping registerListeners and route grouping; after a successful send, routeQueries drops
     * that id from routeTable.
     */
    public synchronized void cancelTicker(int tickerId, ServiceRequest route) {
        String queryId = TICKER_PREFIX + tickerId;

        // create cancellation query
        CancelQuery cancel = new CancelQuery(queryId, HmdsRequestType.CHART_CANCEL);
        List<HmdsQuery> list = new ArrayList<>();
        list.add(cancel);

        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Received request", cancel );

        // send it
        dispatchRequests(route, list);
    }

    /**
     * A null or empty list is ignored, so no deferred task or log entry is created for it; a
     * non-empty list goes through routeBatch, which may defer until routes exist.
     */
    public synchronized void routeRequests(List<? extends HmdsQuery> queries, ConnectionEvents eventSink) {
        if (queries == null)
            return;
        if (!queries.isEmpty()) {
            routeBatch(queries, eventSink);
        }
    }

    /**
     * Routes a request to a connection
     *
     * @param query the request
     * @param eventSink receives events for the request
     */
    public synchronized void routeRequest(HmdsQuery query, ConnectionEvents eventSink) {
        // When routes exist, the single query skips groupByConnection and its route method and
        // always goes to the primary connection.
        if (getServiceManager().hasRoutes(getServiceType())) { // routes already known
            List<HmdsQuery> list = new ArrayList<>();
            list.add(query);
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Received requests", list );

            registerListeners(eventSink, list);
            dispatchRequests(getServiceManager().getPrimary(getServiceType()), list);
            return;
        }

        // No routes yet: the query is handed to the service manager's whenReady for historical
        // data, wrapped in a DeferredSingleRoute holding this router, the query and its sink.
        deferRoute(query, eventSink);
    }

    private void deferRoute(HmdsQuery query, ConnectionEvents eventSink) {
        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Waiting for route table", query );

        DeferredSingleRoute deferredSingleRoute = new DeferredSingleRoute(this, query, eventSink);
        getServiceManager().whenReady(deferredSingleRoute, ServiceType.HISTORICAL_DATA);
    }

    /**
     * Checks routes again because deferred tasks reach this method later through
     * routeDeferredBatch; without routes it defers again. Listeners are registered before
     * grouping, so a query later found to have no route can still be reported through onNoRoute on
     * its sink.
     */
    private synchronized void routeBatch(List<? extends HmdsQuery> queries, ConnectionEvents eventSink) {
        if (!getServiceManager().hasRoutes(getServiceType())) {
            deferBatch(queries, eventSink);
            return;
        }

        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Received requests", queries);

        registerListeners(eventSink, queries);

        Map<ServiceRequest, List<HmdsQuery>> byRoute = groupByConnection(queries);
        // groupByConnection returns null for an empty list or when no historical-data routes
        // exist; nothing is dispatched then.
        if (byRoute == null)
            return;
        for (Map.Entry<ServiceRequest, List<HmdsQuery>> e : byRoute.entrySet()) {
            dispatchRequests(e.getKey(), e.getValue());
        }
    }

    private void deferBatch(List<? extends HmdsQuery> queries, ConnectionEvents eventSink) {
        // need mutable collection
        List<HmdsQuery> copies = new ArrayList<>(queries);
        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Waiting for route table", queries );
        // The copy, not the caller's list, goes into the deferred task, so later changes to the
        // caller's list do not change what is routed.
        getServiceManager().whenReady(new DeferredBatchRoute(this, copies, eventSink), ServiceType.HISTORICAL_DATA);
    }

    /**
     * Logs the request if debugging is enabled
     *
     * @param queries the request
     */
    private void logQueries(HmdsQuery... queries) {
        // Returns before any work when debug is off; the XML is built inside a supplier lambda, so
        // toXml runs only if the logger accepts info level.
        if (!getApp().isDebugEnabled())
            return;
        if (queries == null)
            return;
        for (HmdsQuery q : queries) {
            // Skips null entries and queries whose type has no XML body.
            if (q != null && q.getType().hasXmlBody()) {
                LOGGER.info("HMDS Query: {}", () -> toXml(q));
            }
        }
    }

    /**
     * Stores the sink under each non-cancel query id so routeQueries can attach it to the
     * connection after sending. A null sink registers nothing, and a later query with the same id
     * replaces the earlier sink.
     */
    private void registerListeners(ConnectionEvents eventSink, Collection<? extends HmdsQuery> queries) {
        if (eventSink == null) {
            return;
        }

        for (HmdsQuery q : queries) {
            HmdsRequestType type = q.getType();
            // check against coding error
            if (!type.isCancelRequest()) {
                // add to response handlers
                responseHandlers.put(q.getId(), eventSink); // note: cancellation cannot be listened to
                continue;
            }
            // Reached only for cancel types; no sink is stored for them and an error is logged
            // instead.
            Log.error("Should not try to listen with cancel");
        }
    }

    @Override
    void onConnectionChanged(ServiceRequest connectionRequest, boolean connected,
            ConnectionState state) {
        // Forwards the change to the base class first and then to the updater, which receives only
        // the connection and the connected flag.
        super.onConnectionChanged(connectionRequest, connected, state);
        updater.onConnectionChanged(connectionRequest, connected);
    }

    /**
     * Sends the given requests through the given service request
     *
     * @param con the connection through which the requests will be sent
     * @param queries the queries
     */
    private void dispatchRequests(ServiceRequest con, List<? extends HmdsQuery> queries) {
        // Returns early when the connection is not up; the queries are then held in the pending
        // queue and onConnected sends them later.
        if (!ensureConnected(con, queries)) {
            return;
        }

        // commonType is non-null when all queries share one type, so a single sendRequests call
        // covers them; otherwise each type gets its own call, in the sorted map's key order.
        HmdsRequestType commonType = RequestGrouper.commonType(queries);
        if (commonType != null) {
            // all of same type: send together
            sendRequests(con, commonType, queries);
            // done
            return;
        }

        // grouped by type
        SortedMap<HmdsRequestType, Collection<HmdsQuery>> grouped = RequestGrouper.groupByType(queries);
        for (HmdsRequestType type : grouped.keySet()) {
            sendRequests(con, type, grouped.get(type));
        }
    }

    /**
     * Connects an UNCONNECTED entry first, then checks the state again under the entry's lock, so
     * a connection that completes in between is not queued against. If it is still down, the
     * queries go to the pending queue and the app's connection manager is asked for the
     * connection, using the per-connection sink from getResponseHandler. Returns true only when
     * the entry reports connected.
     */
    private boolean ensureConnected(ServiceRequest con, List<? extends HmdsQuery> queries) {
        boolean connected = true;
        boolean queueing = false;
        ConnectionEntry en = entryFor(con);
        if (en.getState() == ServiceConnection$ServiceConnectionState.UNCONNECTED) {
            en.connect();
        }

        if (!en.isConnected()) {
            ConnectionEvents eventSink = getResponseHandler(con);
            synchronized (en) {
                if (!en.isConnected()) {
                    connected = false;
                    // enqueue reports whether anything was queued; the result only decides which
                    // log message is written below.
                    queueing = pendingQueue.enqueue(con, queries);
                    // make sure we ask app
                    ClientApp app = ClientApp.getInstance();
                    // With no app instance, the queries stay queued and no connection request is
                    // made here.
                    if (app != null) {
                        app.getConnectionManager().requestConnection(con, eventSink);
                    }
                }
            }
        }
        if (!connected) {
            if (queueing) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "No connection yet, queuing requests", con );
            } else {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "No connection yet, nothing to queue", con );
            }
        }
        return connected;
    }

    /**
     * Scanner types run onQueryDone on each query before anything is sent. Groupable types go out
     * as one batch whose first element is sent, and routes are then recorded for every query;
     * other types get one batch per query. A failed send is logged and its queries are not routed,
     * while later queries in the loop are still tried.
     */
    private void sendRequests(ServiceRequest con, HmdsRequestType hmdsRequestType,
            Collection<? extends HmdsQuery> queries) {
        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Sending requests", con, hmdsRequestType, queries);

        if (hmdsRequestType.isScannerMsg()) {
            // scanner queries are handled one by one before sending
            for (HmdsQuery q : queries) {
                onQueryDone(q);
            }
        }

        if (hmdsRequestType.canGroup()) {
            // The array feeds QueryBatch.of, logQueries and routeQueries with the same queries in
            // the same order.
            HmdsQuery[] all = queries.toArray(HmdsQuery.EMPTY_ARRAY);

            QueryBatch batch = QueryBatch.of(hmdsRequestType, all);
            try {
                logQueries(all);
                // routeQueries runs only after send returns, so a query whose send threw gets no
                // routeTable entry and its sink stays in responseHandlers.
                send(con, batch.get(0));
                // register routes and response handlers
                routeQueries(con, all);
            } catch (Exception e) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Error sending HMDS request", e);
            }
            return;
        }

        // Each query is wrapped alone, so one failing send does not stop the rest.
        for (HmdsQuery q : queries) {
            QueryBatch batch = QueryBatch.of(hmdsRequestType, new HmdsQuery[] {q});
            try {
                logQueries(new HmdsQuery[] {q});
                send(con, batch.get(0));
                // register routes and response handlers
                routeQueries(con, q);
            } catch (Exception e) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Error sending HMDS request", e);
            }
        }
    }

    /**
     * Registers queries into route and response handlers tables.
     * These tables are used to route HMDS response messages.
     *
     * @param con the connection through which the request is sent
     * @param queries the queries to route
     */
    private void routeQueries(ServiceRequest con,  HmdsQuery... queries) {
        // Runs after a successful send. Cancel queries remove their id from routeTable.
        // TABLE_LOOKUP queries record id to connection; an id already mapped to a different
        // connection keeps its old entry and is logged as a possible duplicate. A query's own
        // route handler may return an extra sink, which is registered with the service manager.
        // Finally, any sink stored by registerListeners is removed and registered on this
        // connection, so it is attached only once.
        for (HmdsQuery query : queries) {
            HmdsRequestType type = query.getType();
            // check if this is a cancel-request
            if (type.isCancelRequest()) {
                // remove the connection for this query-id from the route table
                ServiceRequest oldCon = routeTable.remove(query.getId());
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Routed cancel", query, oldCon, con );
                continue;
            }

            ConnectionEvents eventSink;
            if (type.routeMethod() == RouteMethod.TABLE_LOOKUP) {
                ServiceRequest oldCon = routeTable.get(query.getId());
                if (oldCon != null) {
                    if (!oldCon.equals(con)) {
                        // it is already registered, possible duplicate QueryID ?
                        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Already routed, possible duplicate query", query, oldCon, con );
                    } else {
                        // same request: could be re-routing
                        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Routed request", query, con );
                        routeTable.put(query.getId(), con);
                    }
                } else {
                    ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Routed request", query, con );
                    // add to route table
                    routeTable.put(query.getId(), con);
                }

                // TABLE_LOOKUP queries must implement IHmdsRoutingInfo; one that does not throws
                // ClassCastException here, which the catch in sendRequests logs, and the remaining
                // queries in that call are not routed.
                IHmdsRoutingInfo routingInfo = (IHmdsRoutingInfo) query;
                if (routingInfo.getRouteHandler() != null) {
                    eventSink = routingInfo.getRouteHandler().route(routingInfo, con);
                    if (eventSink != null) {
                        getServiceManager().register(con, eventSink);
                    }
                }
            }
            // get response handler for query
            eventSink = responseHandlers.remove(query.getId());

            if (eventSink != null) {
                getServiceManager().register(con, eventSink);
            }
        }
    }

    /**
     * Kept as a separate method so logQueries can defer XML generation inside a lambda.
     */
    private static Object toXml(HmdsQuery q) {
        return XmlGenerator.getXml(q);
    }

    /**
     * Returns the response handler for this connection
     *
     * @param con the connection
     * @return the response handler
     */
    private ConnectionEvents getResponseHandler(ServiceRequest con) {
        // Creates one ServiceUnsubscribeTask per connection on first use and reuses it, so
        // repeated requestConnection calls for the same connection pass the same sink object.
        ConnectionEvents eventSink = connectionHandlers.get(con);
        if (eventSink == null) {
            eventSink = new ServiceUnsubscribeTask(this, con);
            connectionHandlers.put(con, eventSink);
        }
        return eventSink;
    }

    /**
     * Called when a new connection becomes available.
     * Assigns queued requests to connection.
     *
     * @param con the connection
     */
    private synchronized void onConnected(ServiceRequest con) {
        // Removes and returns the queries waiting for this connection; null means nothing was
        // queued for it. dispatchRequests checks the connection state again, so the queries are
        // queued once more if the connection went down in the meantime.
        List<HmdsQuery> queue = pendingQueue.take(con);
        if (queue == null) {
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Connected, queue is empty", con );
            return;
        }

        if (!queue.isEmpty()) {
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Connected, sending queued requests", con, queue );
            // send through this session
            dispatchRequests(con, queue);
        } else {
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Connected, queue is empty", con );
        }
    }

    /**
     * Returns null for an empty list or when no historical-data routes exist, and otherwise a map
     * from connection to its queries, each list in input order. Null queries and queries without
     * an id are dropped with a warning. A TargetedQuery's own target wins; otherwise TABLE_LOOKUP
     * checks the pending queue before routeTable, PRIMARY takes the primary, and AUTO or
     * TABLE_LOOKUP_OR_PRIMARY resolve by exchange with the primary as fallback.
     */
    private Map<ServiceRequest, List<HmdsQuery>> groupByConnection(List<? extends HmdsQuery> queries) {
        if (queries.size() <= 0)
            return null;
        if (!getServiceManager().hasRoutes(ServiceType.HISTORICAL_DATA))
            return null;

        Map<ServiceRequest, List<HmdsQuery>> byRoute = new HashMap<>();
        getDefaultConnection();
        // for each query determine which route to use
        for (HmdsQuery q : queries) {
            // no query?
            if (q == null) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "No query");
                continue;
            }
            // no query ID?
            if (Log.isEmpty(q.getId())) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this,  "No query ID", q );
                continue;
            }

            // check if request contains target
            ServiceRequest routeTo = null;
            if (q instanceof TargetedQuery) {
                // use target found in the query
                routeTo = ((TargetedQuery) q).getTarget();
            }
            if (routeTo == null) {
                switch (q.getType().routeMethod()) {
                case TABLE_LOOKUP:
                    // route table lookup
                    routeTo = pendingQueue.routeFor(q.getId());
                    if (routeTo == null) {
                        routeTo = routeTable.get(q.getId());
                    }
                    ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route by ID", q, routeTo );
                    break;
                case PRIMARY:
                    // route to primary
                    routeTo = getServiceManager().getPrimary(getServiceType());
                    ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route to primary", q, routeTo );
                    break;
                case TABLE_LOOKUP_OR_PRIMARY:
                case AUTO:
                    // auto-route
                    routeTo = resolveRoute((IHmdsRoutingInfo) q, getServiceManager().getPrimary(getServiceType()));
                    ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route by lookup", q, routeTo );
                    break;
                default:
                    ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Unknown route method", q, q.getType().routeMethod() );
                    break;
                }
            }

            if (routeTo != null) {
                // known: group by connection
                List<HmdsQuery> list = byRoute.get(routeTo);
                if (list == null) {
                    list = new ArrayList<>();
                    byRoute.put(routeTo, list);
                }
                list.add(q);
                continue;
            }
            // no alternative routing
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "No route found", q );
            // The stored sink is removed even when it is not a QueryListener, so an unroutable
            // query leaves no entry in responseHandlers.
            ConnectionEvents sink = responseHandlers.remove(q.getId());
            if (sink instanceof QueryListener) {
                ((QueryListener) sink).onNoRoute(q);
            }
        }
        return byRoute;
    }

    private ServiceRequest getDefaultConnection() {
        // some default connection for historical data
        return selectConnection(null);
    }

    /*
     * Selects a connection to be used for historical data
     */
    public ServiceRequest selectConnection(ServiceSession bad) {
        // If any connection entries exist, the first entry's request is returned and bad is not
        // consulted. Otherwise a SMART route is sought, then an ANYEXCH route, passing bad to
        // findRoute when it is non-null; the result is null when neither is found.
        ServiceRequest con = null;
        List<ConnectionEntry> con_cache = getConnectionEntries();
        if (con_cache.isEmpty()) {
            RequestBuilder ex_smart = new RequestBuilder("SMART", SecurityType.SMART, ServiceMode.HMDS);
            con = bad != null
                    ? getServiceManager().findRoute(bad, ex_smart, false)
                    : getServiceManager().findRoute(ex_smart, false);
            if (null == con) {
                RequestBuilder ex_any = new RequestBuilder("ANYEXCH", SecurityType.ANY, ServiceMode.HMDS);
                con = bad != null
                        ? getServiceManager().findRoute(bad, ex_any, false)
                        : getServiceManager().findRoute(ex_any, false);
            }
            if (null == con) {
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "No routes to any HMDS service" );
            }
        } else {
            // get first available
            con = con_cache.get(0).getServiceRequest();
        }
        if (con != null) {
            ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.FINER, this, "Target for any", con );
        }
        return con;
    }

    private ServiceRequest resolveRoute(IHmdsRoutingInfo query, ServiceRequest currentRoute) {
        return resolveRouteAt(null, query, currentRoute);
    }

    // Algorithm:
    // - try the query's exchanges; the first route found is used
    // - if no route was found and the request asks for primary (or needs it), use the default connection
    // - if no route or several different routes were found, the query stays unrouted
    public ServiceRequest resolveRouteAt(ServiceSession bad, IHmdsRoutingInfo query,
            ServiceRequest defCon) {
        ServiceRequest target = null;
        boolean unresolved = false;
        // check for multiple targets
        boolean multiTarget = false;
        // auto-route: resolve now
        List<String> route = query.getExchanges();
        if (route != null) {
            SecurityType type = query.getSecurityType();
            ServiceMode mode = query.getServiceMode();
            ExchangeRegistry central = ClientApp.getInstance().getServices().getExchangeRegistry();

            // try all exchanges
            for (String exchange : route) {
                // The query's service id is used only for exchanges the exchange registry
                // contains; any other exchange is built with -1.
                int serviceId = central.contains(ExchangeCode.of(exchange)) ? query.getServiceId() : -1;
                RequestBuilder request = new RequestBuilder(exchange, serviceId, type, mode);

                ServiceRequest found = getServiceManager().resolve(bad, request);
                if (null == found)
                    continue;
                if (target == null) {
                    target = found;
                    continue;
                }
                // Example: if exchanges A and B both resolve to the same request, target stays
                // set; if B resolves to a different one, multiTarget is set and the method returns
                // null.
                if (target.equals(found))
                    continue;
                multiTarget = true;
                ChartDebugLog.logToChart(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Multiple routes", query, target, found );
            }
        }

        // no exchange routes worked?
        if (target == null) {
            unresolved = true;
            if (defCon != null) {
                // if primary is requested, use that
                if (query.getType().routeMethod() == RouteMethod.TABLE_LOOKUP_OR_PRIMARY) {
                    target = defCon;
                    unresolved = false;
                } else if (query.usePrimary()) {
                    target = defCon;
                    unresolved = false;
                }
            }
        }
        // Unresolved or conflicting queries return null and are recorded: a registered scanner id
        // reports the result to the scanner manager, and any other query is added to the pending
        // routes.
        if (unresolved || multiTarget) {
            target = null;
            if (!scanner.ScannerRegistry.isRegistered(query.getId())) {
                getApp().getServices().getPendingRoutes().add(query);
            } else {
                getApp().getServices().getScannerManager().onRouteResult(unresolved, query.getId());
            }
        }
        return target;
    }

    /**
     * Only SCANNER_DESUBSCRIPTION has an effect: the scanner manager releases the query id before
     * the query is sent. Every other type, SCANNER_HISTOGRAM_CANCEL included, does nothing here.
     */
    private void onQueryDone(HmdsQuery query) {
        switch (query.getType()) {
        case SCANNER_HISTOGRAM_CANCEL:
            break;
        case SCANNER_DESUBSCRIPTION:
            getApp().getServices().getScannerManager().release(query.getId());
            break;
        default:
            break;
        }
    }

    @Override
    public AllServiceStatus getServiceStatus() {
        // Returns the same constant regardless of the started flag or of any connection state.
        return AllServiceStatus.ALL_DISCONNECTED;
    }

    @Override
    void onShutdown() {
    }

    @Override
    public String toString() {
        return identity;
    }

    /**
     * Lets deferred tasks in the package reach the private routeBatch; since routeBatch is
     * synchronized, the call takes the router lock.
     */
    static void routeDeferredBatch(HistoricalDataRouter router, List<? extends HmdsQuery> queries,
            ConnectionEvents eventSink) {
        router.routeBatch(queries, eventSink);
    }

    /**
     * Lets connection callbacks in the package reach the private onConnected, which takes the
     * router lock and drains the connection's pending queue.
     */
    static void notifyConnected(HistoricalDataRouter router, ServiceRequest con) {
        router.onConnected(con);
    }
}
