/*
 * Runs a histogram data query for a HistogramClient. onResultSet records the latest Open and Close
 * times, then passes each result set through the time-series resolver. A ResultSetTask later feeds
 * it back to processTicks, which adds ticks to the owner. Once a result set is complete, the query
 * is marked complete and a DataWorker is started over the recorded start and end times. Non-final
 * queries that fail are scheduled for retry; final or unknown ones are only logged. The static
 * accessors give the helper classes access to private state.
 */
package jclient;

import solleza.DataWorker;
import solleza.DataWorkerCallback;
import solleza.DataWorkerSpec;
import solleza.IHmdsDataClient;
import solleza.QueryListener;
import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Open;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.Request;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import solleza.xml.Tick;

import java.util.concurrent.Executor;
import java.util.logging.Level;

import cybezo.data.TradingHoursManager;

import belvalio.chart.CustomDataSet;

import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.Log;
import jutils.thread.ThreadPools;

class HistogramQueryHandler extends QueryListener
{
	private DataWorker worker;
	private DataWorkerCallback callback;
  	private cybezo.data.TradingHoursManager dataStore;

	/**
	 * Unique query name, numbered by the owner's query counter.
	 */
	private final String queryName = "histogramQuery" + HistogramClient.queryCounter().getAndIncrement();

	/** latest open and close times seen in the result sets */
	private long startTime, endTime;

	private boolean finished;
	
	final HistogramClient owner;

	@Override
	public String getName()
	{
		return queryName;
	}
	
	@Override
	public int getPriority()
	{
		return 0;
	}
	
	public HistogramQueryHandler(HistogramClient owner)
	{
		this.owner = owner;
	}
	
	private HistogramClient getOwnerClient()
	{
		return owner;
	}
	
	@Override
	public Executor getExecutor()
	{
		return ThreadPools.defaultExecutor();
	}
	
	@Override
	public void onQueryError(Request request,
							 QueryError errorMessage)
	{
		Query query = HistogramClient.queriesOf(owner).find(request);
		if (query == null) {
			// A request with no matching query cannot be retried, so it is only logged.
			logQueryFailure(request, errorMessage);
			return;
		}
		if ( !query.isFinal())
		{
			// The retry is scheduled with the listener's current ready state; QueryRetryCallback
			// receives this handler and the original request.
			HistogramClient.contextOf(owner).dataClient().retryScheduler().scheduleRetry(query, errorMessage, 
							new QueryRetryCallback(this, request),
							HistogramClient.listenerOf(owner).isReady());
			
			return;
		}		
		logQueryFailure(request, errorMessage);
	}
	 
	
	@Override
	public void logQueryFailure(Request request,
								QueryError errorMessage)
	{
		DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this,
			"Query failed",
			request, errorMessage.getMessage());	
	}

	@Override
	public void onUnexpectedTicker(Request request,
								   ResultSetTickerId info)
	{
		Log.unexpected("should not come here");
	}
	

	@Override
	public void onResultSet(final Request request,
							final ResultSet resultSet)
	{
		for (Event event : resultSet.getEvents())
		{
			if (event instanceof Open || event instanceof Close)
			{
				long time = event.getTime();
				if (event instanceof Open)
				{
					// Taking the maximum keeps the latest Open or Close across all result sets.
					// Both times start at zero until an event of that kind arrives.
					startTime = Math.max(startTime, time);
				}
				else if (event instanceof Close)
				{
					endTime = Math.max(endTime, time);
				}
			}
		}

		// Ticks are not processed here; ResultSetTask receives the request and result set and
		// later reaches processTicks through processTicksOf.
		HistogramClient.contextOf(owner).dataClient().timeSeriesResolver().resolve(HistogramClient.instrumentOf(owner),
				new ResultSetTask(this, request, resultSet));

	}
	
	private void processTicks(final Request request ,final ResultSet resultSet )
	{
		// Ticks are dropped once the owner is closed, but completion is still handled below.
		if (!owner.isClosed()) {
			for (Event event : resultSet.getEvents()) {
				if (event instanceof Tick) {
					Tick tick = (Tick) event;
					getOwnerClient().addTick(tick.getTickTime(), tick.getValue(), true);
				}
			}
		}
		
		if (resultSet.isComplete()) {
			DebugLog.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, "EOQ", request.getId());
			
			// completeQuery runs before the worker starts, so the histogram is built only after
			// the owner has seen the end of the query.
			HistogramClient.completeQuery(getOwnerClient(), request);

			startHistogram();
		}

	}


	/**
	 * Starts the histogram worker.
	 */
	private void startHistogram()
	{
		// Disposing the previous worker and store first means only one worker is active per
		// handler, even if completion arrives more than once.
		Log.dispose(worker);
		Log.dispose(dataStore);
		
		// create the data set
		final CustomDataSet cbo;
		cbo = new CustomDataSet(HistogramClient.instrumentOf(owner));

		// prepare spec
		final DataWorkerSpec spec = new DataWorkerSpec(cbo,
							   HistogramClient.sourceOf(owner),
							   null,
							   startTime, endTime,
							   getName(),
							   HistogramClient.aggregationOf(owner).getMillis() <= 86400000, // at most a day
							   true);

		callback = new HistogramWorkerCallback(this);

		// do the work
		dataStore = new TradingHoursManager();
		worker = new DataWorker(callback, dataStore, spec);


		worker.start();
	}

	private void releaseResources()
	{
		Log.dispose(worker);
		Log.dispose(dataStore);
	}


	/**
	 * Giving the same delayed state as the owner's listener.
	 */
	@Override
	public IHmdsDataClient.DelayedState getDelayedState()
	{
		return HistogramClient.listenerOf(owner).getDelayedState();
	}
	
	/**
	 * Give the client ready state.
	 */
	@Override
	public boolean isReady()
	{
		return HistogramClient.listenerOf(owner).isReady();
	}

	// accessors for the query's helper classes

	static void releaseResourcesOf(HistogramQueryHandler handler)
	{
		handler.releaseResources();
	}

	static void processTicksOf(HistogramQueryHandler handler, Request request, ResultSet resultSet)
	{
		handler.processTicks(request, resultSet);
	}

	static long endTimeOf(HistogramQueryHandler handler)
	{
		return handler.endTime;
	}

	static HistogramClient ownerOf(HistogramQueryHandler handler)
	{
		return handler.getOwnerClient();
	}

	static boolean isFinished(HistogramQueryHandler handler)
	{
		return handler.finished;
	}

	/**
	 * The flag is stored and the same value is returned, so callers can set it and test it in one
	 * expression.
	 */
	static boolean setFinished(HistogramQueryHandler handler, boolean finished)
	{
		handler.finished = finished;
		return finished;
	}
}
