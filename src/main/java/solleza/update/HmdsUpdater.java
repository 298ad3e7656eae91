package solleza.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import jclient.Instrument2;

import jconnection.service.ServiceRequest;

import rallero.AllServiceStatus;
import rallero.ConnectionEvents;

import twslaunch.jconnection.DisconnectReason;

/**
 * Keeps whether the history of each instrument is current: a lost connection, a feed that stops or
 * services that all disconnect make every instrument's history stale.
 */
public class HmdsUpdater
{
	private final Map<Instrument2, InstrumentUpdate> updates = new HashMap<Instrument2, InstrumentUpdate>();

	private final ConnectionEvents connectionListener = new ConnectionEvents() {
		/** Histories stay stale until their next answer makes them current. */
		@Override
		public void onConnected()
		{
		}

		@Override
		public void onDisconnected(DisconnectReason reason)
		{
			markAllStale();
		}

		/** An idle connection changes no history. */
		@Override
		public void onIdle()
		{
		}
	};

	private final Consumer<Boolean> feedListener = active -> {
		if (!active) {
			markAllStale();
		}
	};

	private final Consumer<AllServiceStatus> statusListener = status -> {
		if (status == AllServiceStatus.ALL_DISCONNECTED) {
			markAllStale();
		}
	};

	public ConnectionEvents getConnectionListener()
	{
		return connectionListener;
	}

	public Consumer<Boolean> getFeedListener()
	{
		return feedListener;
	}

	public Consumer<AllServiceStatus> getStatusListener()
	{
		return statusListener;
	}

	/** The instrument's update state, made on first use (not current). */
	public synchronized InstrumentUpdate getInstrumentUpdate(Instrument2 instrument)
	{
		InstrumentUpdate update = updates.get(instrument);
		if (update == null) {
			update = new InstrumentUpdate(instrument);
			updates.put(instrument, update);
		}
		return update;
	}

	/** A connection of the service went down: no history is current any more. */
	public void onConnectionChanged(ServiceRequest connection, boolean connected)
	{
		if (!connected) {
			markAllStale();
		}
	}

	private void markAllStale()
	{
		List<InstrumentUpdate> all;
		synchronized (this) {
			all = new ArrayList<InstrumentUpdate>(updates.values());
		}
		for (InstrumentUpdate update : all) {
			update.markStale();
		}
	}
}
