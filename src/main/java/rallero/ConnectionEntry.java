package rallero;

/**
 * A farm connection of the session: the farm's session, and how the connection is dropped.
 */
public class ConnectionEntry
{
	private final FarmSession farm;
	private final Runnable dropper;
	private final jconnection.service.ServiceRequest request;
	private final java.util.function.BooleanSupplier link;
	private jconnection.service.ServiceConnection$ServiceConnectionState state = jconnection.service.ServiceConnection$ServiceConnectionState.UNCONNECTED;

	public ConnectionEntry(FarmSession farm, Runnable dropper) {
		this.farm = farm;
		this.dropper = dropper;
		this.request = null;
		this.link = null;
	}

	/**
	 * The entry of a service's connection, unconnected until it connects; the link tells whether
	 * what the connection goes out on is up.
	 */
	public ConnectionEntry(jconnection.service.ServiceRequest request, java.util.function.BooleanSupplier link) {
		this.farm = null;
		this.dropper = null;
		this.request = request;
		this.link = link;
	}

	public jconnection.service.ServiceRequest getServiceRequest() {
		return request;
	}

	public synchronized jconnection.service.ServiceConnection$ServiceConnectionState getState() {
		return state;
	}

	/** Starts connecting: the connection is up as soon as its link is. */
	public synchronized void connect() {
		if (state != jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTED) {
			state = jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTING;
		}
		isConnected();
	}

	public synchronized void setConnected(boolean connected) {
		state = connected ? jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTED
				: jconnection.service.ServiceConnection$ServiceConnectionState.DISCONNECTED;
	}

	/** A connection that was started is connected while its link is up. */
	public synchronized boolean isConnected() {
		if (state != jconnection.service.ServiceConnection$ServiceConnectionState.UNCONNECTED && link != null) {
			state = link.getAsBoolean() ? jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTED
					: jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTING;
		}
		return state == jconnection.service.ServiceConnection$ServiceConnectionState.CONNECTED;
	}

	public FarmSession farm() {
		return farm;
	}

	/** Drops the connection as a failure would; the next use of the farm starts a new session. */
	public void disconnect() {
		dropper.run();
	}
}
