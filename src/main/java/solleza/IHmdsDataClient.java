package solleza;

import jclient.Instrument2;

import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * The client of the historical market data service that a session's charts and histograms send
 * their queries through.
 */
public interface IHmdsDataClient
{
	/**
	 * Whether a source offers delayed data.
	 */
	enum DelayedState
	{
		NOT_SUPPORTED
	}

	/** Sends failed queries again later. */
	interface RetryScheduler
	{
		/**
		 * Sends the query again after a while; the callback names who retries it.
		 *
		 * @param ready whether the asking client is ready to take the answer
		 */
		void scheduleRetry(Query query, QueryError error, Object callback, boolean ready);
	}

	/** Runs a task once the instrument's trading times are known. */
	interface TimeSeriesResolver
	{
		void resolve(Instrument2 instrument, Runnable task);
	}

	RetryScheduler retryScheduler();

	TimeSeriesResolver timeSeriesResolver();
}
