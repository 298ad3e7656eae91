package solleza;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Instrument2;

import solleza.data.DataUpdate;

import twslaunch.jconnection.DisconnectReason;

/**
 * A client of the historical data service that shows (or computes from) one chart: it is
 * registered under its client id, gets the chart's data as it loads, and hears of the connection
 * and of the errors of its queries.
 */
public abstract class AbstractHmdsClient
{
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final String clientId = "HmdsClient-" + NEXT_ID.incrementAndGet(); // $NON-NLS-1$

	/** The id the client is registered under with the historical data service. */
	public String getClientId()
	{
		return clientId;
	}

	public abstract HmdsChart getChart();

	public abstract ChartDataSession getSession();

	public abstract IHmdsDataClient.DelayedState getDelayedState();

	/** The window the chart is shown in, null for a chart with no window. */
	public abstract Window getWindow();

	/** Whether a change of the contract reloads the chart. */
	public abstract boolean handlesContract(Instrument2 contract);

	public abstract boolean isVisible();

	public abstract void onConnected();

	public abstract void onDisconnected(DisconnectReason reason);

	/** The chart's series were loaded anew. */
	public abstract void onData(DataUpdate data);

	public abstract void showErrorMessage(QueryType type, String message);
}
