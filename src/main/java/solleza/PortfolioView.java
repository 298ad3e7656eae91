package solleza;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.SearchAction;

import solleza.misc.Metrics;

import twslaunch.jconnection.DisconnectReason;

/**
 * What the historical data service holds of a chart client: registered under the client's id, it
 * starts, stops and reloads the client's data and hands the connection's events on to it.
 */
public class PortfolioView extends QueryListener implements SearchAction
{
	private final AbstractHmdsClient client;
	private volatile DisconnectReason disconnectReason;
	private final Metrics metrics = new Metrics();

	public PortfolioView(AbstractHmdsClient client)
	{
		this.client = client;
	}

	public AbstractHmdsClient getClient()
	{
		return client;
	}

	@Override
	public String getName()
	{
		return client.getClientId();
	}

	@Override
	public IHmdsDataClient.DelayedState getDelayedState()
	{
		return client.getDelayedState();
	}

	@Override
	public boolean usesDelayedData()
	{
		return client.getDelayedState() != IHmdsDataClient.DelayedState.NOT_SUPPORTED;
	}

	public void startUpdates()
	{
		client.getSession().activate();
	}

	public void stopUpdates()
	{
		client.getSession().deactivate();
	}

	public void refreshAll()
	{
		client.getSession().reload();
	}

	/** A change of a contract the client shows reloads its data. */
	public void onContract(Instrument2 contract)
	{
		if (client.handlesContract(contract)) {
			refreshAll();
		}
	}

	/** Whether the client shows its data now. */
	public boolean isAvailable()
	{
		return client.isVisible();
	}

	/** The figures of the client's data loads. */
	public Metrics getMetrics()
	{
		return metrics;
	}

	public boolean isConnected()
	{
		return ClientApp.isLoggedIn();
	}

	@Override
	public void onDisconnecting(DisconnectReason reason)
	{
		disconnectReason = reason;
	}

	@Override
	public void onDisconnected()
	{
		client.onDisconnected(disconnectReason);
	}

	@Override
	public void onReconnected()
	{
		disconnectReason = null;
		client.onConnected();
	}
}
