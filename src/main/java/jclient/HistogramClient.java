package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.jfree.data.xy.XYSeries;

import solleza.IHmdsDataClient;
import solleza.QueryListener;
import solleza.settings.ChartPeriod;
import solleza.xml.Query;
import solleza.xml.Request;

/**
 * The histogram of an instrument's ticks: its queries to the historical data service collect the
 * ticks (time and value) into a series, from which a worker builds the histogram once a query is
 * complete.
 */
public class HistogramClient
{
	/**
	 * Where the client's queries go: the historical data service of the session.
	 */
	public interface Context
	{
		IHmdsDataClient dataClient();
	}

	/**
	 * The queries that are sent and not complete, by the id of their request.
	 */
	public static class Queries
	{
		private final Map<Object, Query> byRequest = new ConcurrentHashMap<Object, Query>();

		public void add(Request request, Query query) {
			byRequest.put(request.getId(), query);
		}

		/**
		 * The query of the request, or null when it is not pending.
		 */
		public Query find(Request request) {
			return byRequest.get(request.getId());
		}

		Query remove(Request request) {
			return byRequest.remove(request.getId());
		}

		void clear() {
			byRequest.clear();
		}
	}

	/** Numbers the queries of all histogram clients. */
	private static final AtomicInteger QUERY_COUNTER = new AtomicInteger();

	private final Context context;
	private final QueryListener listener;
	private final Instrument2 instrument;
	private final ChartPeriod aggregation;
	private final Queries queries = new Queries();
	private final XYSeries ticks;
	private volatile boolean closed;

	/**
	 * @param listener hears the state of the client's data: whether it is ready, and delayed
	 * @param aggregation the period of the histogram's bars
	 */
	public HistogramClient(Context context, QueryListener listener, Instrument2 instrument, ChartPeriod aggregation) {
		this.context = context;
		this.listener = listener;
		this.instrument = instrument;
		this.aggregation = aggregation;
		this.ticks = new XYSeries(instrument.getSymbol(), true, true);
	}

	public static AtomicInteger queryCounter() {
		return QUERY_COUNTER;
	}

	public static Queries queriesOf(HistogramClient client) {
		return client.queries;
	}

	public static Context contextOf(HistogramClient client) {
		return client.context;
	}

	public static QueryListener listenerOf(HistogramClient client) {
		return client.listener;
	}

	public static Instrument2 instrumentOf(HistogramClient client) {
		return client.instrument;
	}

	/**
	 * The ticks collected so far, the source of the histogram.
	 */
	public static XYSeries sourceOf(HistogramClient client) {
		return client.ticks;
	}

	public static ChartPeriod aggregationOf(HistogramClient client) {
		return client.aggregation;
	}

	/**
	 * The request's query is complete: it is no longer pending.
	 */
	public static void completeQuery(HistogramClient client, Request request) {
		client.queries.remove(request);
	}

	/**
	 * Adds a tick at the time (ms) to the source.
	 *
	 * @param notify whether the series' listeners hear of it
	 */
	public void addTick(long time, double value, boolean notify) {
		synchronized (ticks) {
			ticks.add(time, value, notify);
		}
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Closes the client: ticks that still arrive are dropped, and no query is pending.
	 */
	public void close() {
		closed = true;
		queries.clear();
	}
}
