package solleza;

import java.util.concurrent.Executor;

import solleza.xml.QueryHandle;
import solleza.xml.QueryError;
import solleza.xml.Request;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import jutils.Log;

import twslaunch.jconnection.DisconnectReason;

/**
 * Hears the answers of the historical data service to a client's queries, on the client's
 * executor: result sets, ticker ids and errors (by request, or by the query's handle in its batch),
 * and the state of the connection. A listener overrides the answers it takes; the others are
 * logged.
 */
public abstract class QueryListener
{
	/** The name the listener's queries are registered under. */
	public String getName()
	{
		return getClass().getSimpleName();
	}

	/** The listener's rank among the queries waiting to be sent; 0 is the first. */
	public int getPriority()
	{
		return 0;
	}

	/** Where the answers are handed to the listener: the calling thread, unless it says otherwise. */
	public Executor getExecutor()
	{
		return Runnable::run;
	}

	public Executor executor()
	{
		return getExecutor();
	}

	/** The session whose connection the queries go out on. */
	public int getSessionId()
	{
		return 0;
	}

	public IHmdsDataClient.DelayedState getDelayedState()
	{
		return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
	}

	public boolean usesDelayedData()
	{
		return false;
	}

	/** Whether the listener takes answers now. */
	public boolean isReady()
	{
		return true;
	}

	public void onResultSet(Request request, ResultSet resultSet)
	{
		Log.warn(getName() + ": result set not handled " + resultSet + " for " + request);
	}

	public void onQueryError(Request request, QueryError error)
	{
		logQueryFailure(request, error);
	}

	public void logQueryFailure(Request request, QueryError error)
	{
		Log.warn(getName() + ": query failed " + request + ": " + error.getMessage());
	}

	public void onUnexpectedTicker(Request request, ResultSetTickerId tickerId)
	{
		Log.warn(getName() + ": unexpected ticker id " + tickerId + " for " + request);
	}

	public void onResult(QueryHandle query, ResultSet response)
	{
		Log.warn(getName() + ": result set not handled " + response + " for " + query);
	}

	public void onTickerId(QueryHandle query, ResultSetTickerId response)
	{
		Log.warn(getName() + ": unexpected ticker id " + response + " for " + query);
	}

	public void onQueryError(QueryHandle query, QueryError error)
	{
		onRequestFailed(query, error);
	}

	public void onRequestFailed(QueryHandle query, QueryError error)
	{
		Log.warn(getName() + ": query failed " + query + ": " + error.getMessage());
	}

	public void onRequestError(String requestId, QueryError error, String message)
	{
		Log.warn(getName() + ": request " + requestId + " failed: " + message);
	}

	public void onDisconnecting(DisconnectReason reason)
	{
		Log.info(getName() + ": disconnecting, " + reason);
	}

	public void onDisconnected()
	{
		Log.info(getName() + ": disconnected");
	}

	public void onReconnected()
	{
		Log.info(getName() + ": reconnected");
	}
}
