package jconnection.service;

/**
 * A session with one service farm: the farm and the address it is connected to.
 */
public class ServiceSession
{
	private final ServiceRequest farm;
	private final HostAddress address;
	private volatile ServiceConnection$ServiceConnectionState state = ServiceConnection$ServiceConnectionState.UNCONNECTED;

	public ServiceSession( ServiceRequest farm, HostAddress address)
	{
		this.farm = farm;
		this.address = address;
	}

	public ServiceRequest getFarm() { return farm; }

	public HostAddress getAddress() { return address; }

	public ServiceConnection$ServiceConnectionState getState() { return state; }

	public void setState( ServiceConnection$ServiceConnectionState state) { this.state = state; }

	@Override
	public String toString()
	{
		return farm + "@" + address + " " + state;
	}
}
