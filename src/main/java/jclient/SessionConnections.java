package jclient;

import jutils.Log;

import twslaunch.jconnection.ServerConnection;

/**
 * The connections of the session that the connection hotkeys drop as a failure would: the
 * connection to the server (ccp) and the session with the market data farm. It also answers the
 * routing requests of the service farms: the primary connection is the market data farm's session;
 * this client has no secondary farm connection.
 */
public class SessionConnections
{
	private final ClientApp app;
	private final FarmConnection primary;
	private final FarmConnection secondary;

	SessionConnections(ClientApp app) {
		this.app = app;
		this.primary = new FarmConnection(ClientApp.MARKET_DATA_FARM);
		this.secondary = new FarmConnection(null);
	}

	/** The id the server plays the session's data back under: the client id. */
	public int getPlaybackId() {
		return app.clientId();
	}

	/** Closes the connection to the server, as a lost connection does. */
	public void disconnectCcp() {
		ServerConnection server = app.lookup(ServerConnection.class);
		if (server == null || !server.isConnected()) {
			Log.warn("ccp disconnect: not connected"); // $NON-NLS-1$
			return;
		}
		Log.warn("ccp disconnect: closing " + server); // $NON-NLS-1$
		server.close();
	}

	/** Closes the connection to the server as a gap in the message sequence numbers does. */
	public void forceCcpDisconnect() {
		Log.warn("ccp disconnect forced: sequence number gap"); // $NON-NLS-1$
		disconnectCcp();
	}

	/** Drops the session with the market data farm; the next use of the farm starts a new one. */
	public void disconnectMarketData() {
		Log.warn("market data farm disconnected"); // $NON-NLS-1$
		app.dropMarketDataFarm();
	}

	/** As disconnectMarketData: this is also the market data connection. */
	public void disconnect() {
		disconnectMarketData();
	}

	public SessionConnections getConnections() {
		return this;
	}

	public FarmConnection getPrimary() {
		return primary;
	}

	public FarmConnection getSecondary() {
		return secondary;
	}

	/** A connection that carries the requests of one service farm; a null farm carries none. */
	public class FarmConnection
	{
		private final String farm;

		FarmConnection(String farm) {
			this.farm = farm;
		}

		/**
		 * Routes the farm's requests anew through this connection: its farm session is started
		 * again. False when this connection does not carry the farm.
		 */
		public boolean requestRouting(jconnection.service.ServiceRequest request) {
			if (farm == null || !farm.equals(request.name())) {
				return false;
			}
			Log.info("routing requested for farm " + farm); // $NON-NLS-1$
			app.dropMarketDataFarm();
			app.getMarketDataFarm();
			return true;
		}
	}

	/** The farm connections, as connections() lists them. */
	public SessionConnections farms() {
		return this;
	}

	/** The session's farm connections: the market data farm's. */
	public java.util.List<rallero.ConnectionEntry> connections() {
		return java.util.Collections.singletonList(new rallero.ConnectionEntry(app.getMarketDataFarm(), this::disconnectMarketData));
	}

	/**
	 * The hosts of the sessions that carry the history queries: they go out on the connection to
	 * the server, so its host while it is connected, else none.
	 */
	public java.util.Set<String> hosts() {
		ServerConnection server = app.lookup(ServerConnection.class);
		return server == null || !server.isConnected() ? java.util.Collections.<String>emptySet()
				: java.util.Collections.singleton(server.getHost());
	}

	/** Writes the farm connections and the hosts, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Connections: primary farm " + primary.farm + ", secondary farm " + secondary.farm + ", hosts " + hosts());
	}

	private final java.util.List<rallero.ConnectionEvents> listeners = new java.util.concurrent.CopyOnWriteArrayList<rallero.ConnectionEvents>();

	/** The listener hears when the session's connections come up or go down. */
	public void addListener(rallero.ConnectionEvents listener) {
		listeners.add(listener);
	}

	public void removeListener(rallero.ConnectionEvents listener) {
		listeners.remove(listener);
	}

	/**
	 * A service asks for its connection. The history queries go out on the connection to the
	 * server, so while it is up the sink hears at once that the service is connected; otherwise it
	 * is not told (false).
	 */
	public boolean requestConnection(jconnection.service.ServiceRequest request, rallero.ConnectionEvents sink) {
		ServerConnection server = app.lookup(ServerConnection.class);
		if (server == null || !server.isConnected()) {
			Log.warn("no connection to the server for " + request); // $NON-NLS-1$
			return false;
		}
		if (sink != null) {
			sink.onConnected();
		}
		return true;
	}
}
