/*
 * Runs one price history load for a query task. It builds a batch of HMDS queries from the chart,
 * graph and tape range settings and sends them through a query client bound to itself. Each result
 * set goes to a result dispatcher that feeds the session data sink, and a pending-query set
 * decides when the dispatcher finishes the load. Failed historical queries are retried through the
 * delayed-data router, while realtime or unknown ones are reported as failures. The loader
 * registers under the task's name at construction, and dispose unregisters it.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TapeRange;

import solleza.IHmdsDataClient.DelayedState;
import solleza.PendingQueries;
import solleza.QueryClient;
import solleza.QueryListener;
import solleza.settings.TimeSalesColumn;
import solleza.xml.CancelQuery;
import solleza.xml.QueryHandle;
import solleza.xml.Query;
import solleza.xml.QueryBatch;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetBar;
import solleza.xml.ResultSetTickerId;

import java.util.List;
import java.util.concurrent.Executor;

import jclient.ClientApp;
import jclient.Instrument2;

import jmarketrules.MarketRules;

import rallero.IMktDataRecipient.DataSource;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;
import jutils.thread.ThreadPools;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.tag.TagType;

import twslaunch.jconnection.DisconnectReason;

/**
 * Loads price history for a frame by sending HMDS queries and dispatching their results.
 */
public class PriceHistoryLoader extends QueryListener {

	private static final Logger LOG = LogManager.getLogger(PriceHistoryLoader.class);

	/**
	 * The whole batch is added before sending. Completed, failed and errored queries are then
	 * recorded by their string handle, and an isEmpty check after each result decides when the
	 * load ends.
	 */
	private final PendingQueries pendingQueries = new PendingQueries(); // track history requests
	/**
	 * Lets onDisconnecting report its error only once, until onReconnected clears the flag.
	 */
	private boolean disconnected = false;
	private final QueryTask frame;
	private final SessionDataSink host;
	private final Instrument2 context;
	/**
	 * Null when the graph settings skip the default dispatcher and no default settings apply. In
	 * that case results are neither dispatched nor finished.
	 */
	private ResultDispatcher resultHandler;
	private QueryBatch queries; // currently sent queries
	private final QueryClient queryClient;
	private TimeSalesColumn settings;

	private static ClientApp client() {
		return ClientApp.getInstance();
	}

	public PriceHistoryLoader(QueryTask queryTask, SessionDataSink sessionDataSink, Instrument2 symContext) {
		host = sessionDataSink;
		frame = queryTask;
		context = symContext;
		queryClient = QueryClient.forListener(this);

		// Registered under the task name; dispose unregisters by getName, which returns the same
		// task name.
		client().getDataRegistry().register(queryTask.getName(), this);
	}

	@Override
	public DelayedState getDelayedState() {
		return frame.getDataSource().getDelayedState();
	}

	@Override
	public boolean usesDelayedData() {
		return frame.getDataSource().usesDelayedData();
	}

	/**
	 * Sends queries to the server to return ticks for the requested date/time range.
	 */
	public void submit(final QueryRequest request) {
		requestHistory(request.getChartSettings(), request.getGraphSettings(), request.getTimeSales());
	}
	
	public void requestHistory(final TwsChartSettings chartSettings,
			final TwsGraphSettings graphSettings, final TapeRange tickRange) {

		if (graphSettings.skipsDefaultDispatcher()) {
			resultHandler = null;
		} else {
			resultHandler = new ResultDispatcher(host);
		}

		// send all requests
		startQueries(chartSettings, graphSettings, tickRange);
	}

	private void startQueries(final TwsChartSettings chartSettings, TwsGraphSettings graphSettings,
			TapeRange tickRange) {
		// Kept so that onResult can decide whether a snapshot bar belongs to a live query type.
		settings = QueryManager.resolveQueryType(this.context);

		queries = QueryFactory.queryFactory.create(this, chartSettings, graphSettings,
				tickRange, frame.getDataSource(), settings);
		QuerySettings defaultSetting = QueryManager.createDefaultSettings(context);

		// When default settings exist, their queries join the same batch. The forwarding
		// dispatcher then replaces whatever requestHistory chose, including null.
		if (defaultSetting != null) {
			// add the queries of the default settings
			List<Query> exchangeQueries = QueryFactory.queryFactory.create(this, chartSettings, graphSettings,
					tickRange, frame.getDataSource(), defaultSetting.getSettings());
			queries.addAll(exchangeQueries);
			// results are forwarded to the default settings' target
			resultHandler = new ForwardingResultDispatcher(host, defaultSetting.getParameters());
		}

		// prepare pendings
		pendingQueries.addAll(queries);

		// set the queries start and end times
		long startTime = tickRange.getStartTime();
		// Every query in the batch, including the default-settings queries, gets the same start
		// and end time from the tape range.
		long endTime = tickRange.getEndTime();
		for (Query query : queries) {
			query.setStartTime(startTime);
			query.setEndTime(endTime);
		}

		// send it
		queryClient.send(queries.toArray(Query.QUERY_ARRAY));
	}

	/**
	 * Cancels all pending queries.
	 */
	public void cancelQueries() {
		// The cancels are built from whatever the pending set still holds.
		List<CancelQuery> cancels = pendingQueries.getCancels();

		// cancel on hmds
		queryClient.cancel(cancels.toArray(CancelQuery.CANCEL_ARRAY));
	}

	/**
	 * Releases all resources used by this loader.
	 */
	public void dispose() {
		// Queries are cancelled before the loader is unregistered and removed from the
		// subscription registry.
		cancelQueries();

		client().getDataRegistry().unregister(getName());
		unsubscribe();
	}

	@Override
	public Executor executor() {
		return ThreadPools.getExecutor();
	}

	@Override
	public void onTickerId(QueryHandle query, ResultSetTickerId response) {
		// This loader does not expect ticker-id responses; any that arrive are only logged.
		Log.error("should not come here");
	}

	@Override
	public void onResult(QueryHandle query, ResultSet response) {
		if (response.isComplete()) {
			// A complete result ends this loader's subscription and records the query handle in
			// the pending set.
			unsubscribe();

			pendingQueries.add(String.valueOf(query));

			if (response instanceof ResultSetBar) {
				ResultSetBar resultSet = (ResultSetBar) response;
				// The type counts as live only when settings exist and are neither valid nor
				// locked. Null settings count as not live.
				boolean liveQueryType = settings == null ? false : !settings.isValid() && !settings.isLocked();
				
				if (resultSet.isSnapshot() && !Instrument2.isUnset(context) && liveQueryType) {
					// deliver a price rule unless the price equals the minimum tick
					boolean isBboPrice = Log.approxEquals(context.getContractSpec().getMinTick(), resultSet.getPrice(), 0.000001);
					// With a tolerance of 0.000001, a price of 0.0100000001 against a min tick of
					// 0.01 counts as equal, so no rule is sent. A price of 0.02 does get a rule.
					if (!isBboPrice) {
						frame.deliverRule(MarketRules.rulesFor(context.getContractSpec(), resultSet.getPrice()));
					}
				}
			}
		}

		// Every response is logged, complete or not, but only when debug is enabled.
		logReceipt(frame, query, response);

		// dispatch results
		if (resultHandler != null) {
			resultHandler.dispatch(response);
		}

		// This is checked after every result, so an incomplete result can still end the load once
		// the set is empty.
		boolean completed = pendingQueries.isEmpty();

		// only after all data returned, we finish the load
		if (completed && resultHandler != null) {
			resultHandler.onAllQueryReturned();
		}
	}

	private static final void logReceipt(QueryTask frame, QueryHandle query, ResultSet response) {
		if (!client().isDebugEnabled()) {
			return;
		}

		String msg = "Receiving HMDS response for Price History " + "frame=" + frame.getFrameId() + "[ec="
				+ frame.getContract().getEc() + ",conid=" + frame.getContract().getConid() + ",queryId="
				+ query.toString() + ",response=" + response.toString() + "]";

		LOG.info(msg);
	}

	@Override
	public void onQueryError(QueryHandle query, QueryError error) {
		Query actualQuery = queries.getQuery(query);

		// Unknown handles and realtime queries fail at once. Only historical queries go to the
		// delayed-data router.
		if (actualQuery == null) {
			onRequestFailed(query, error);
			return;
		}

		if (actualQuery.isRealtime()) {
			// realtime query
			onRequestFailed(query, error);
			return;
		}

		DelayedQueryHandler handler = new DelayedQueryHandler(this, query);
		client().getQueryService().getDelayedRouter().requestDelayed(actualQuery, error, handler, usesDelayedData());
	}

	@Override
	public void onRequestFailed(QueryHandle query, QueryError error) {
		// The handle is recorded like a completed result, and the error text is shown as the
		// task's status.
		pendingQueries.add(String.valueOf(query));
		frame.deliverStatus(error.getMessage());
	}

	@Override
	public void onRequestError(String requestId, QueryError error, String message) {
		pendingQueries.add(requestId);
		frame.deliverStatus(message);
	}

	@Override
	public int getSessionId() {
		return frame.getSessionId();
	}

	@Override
	public String getName() {
		return frame.getName();
	}

	@Override
	public void onReconnected() {
		disconnected = false;
	}

	@Override
	public void onDisconnecting(DisconnectReason reason) {
		// Only the first notice in a disconnect delivers the error. onDisconnected always delivers
		// its message.
		if (!disconnected) {
			frame.deliverError(TagType.DISCONNECTING.getText());

		}

		disconnected = true;
	}

	@Override
	public void onDisconnected() {
		frame.deliverMessage(TagType.DISCONNECTED.getText());
		disconnected = true;
	}

	private void unsubscribe() {
		client().getSubscriptionRegistry().remove(this);
	}

	/**
	 * Check if we are using esignal data.
	 */
	public boolean usesEsignalData() {
		// False when no batch has been sent or the batch is empty. Otherwise only the first
		// query's data source is checked.
		boolean esignal = queries == null || queries.isEmpty() ? false
				: queries.get(0).getDataSource() == DataSource.ESIGNAL;
		return esignal;
	}

	/**
	 * These package accessors let DelayedQueryHandler reach the logger, the client, the query
	 * client and the task.
	 */
	static Logger logger() {
		return LOG;
	}

	static ClientApp clientApp() {
		return client();
	}

	static QueryClient queryOwner(PriceHistoryLoader loader) {
		return loader.queryClient;
	}

	static QueryTask frameOf(PriceHistoryLoader loader) {
		return loader.frame;
	}

}
