package jfix;

/**
 * A data feed the user may be subscribed to (e.g. a fundamentals provider): whether its data can
 * be had, and whether the subscription is still being confirmed.
 */
public class DataFeed
{
	private final String name;
	private volatile boolean available;
	private volatile boolean pending = true;

	public DataFeed( String name)
	{
		this.name = name;
	}

	public String getName() { return name; }

	public boolean isAvailable() { return available; }

	/** True until the server has answered whether the feed is available. */
	public boolean isPending() { return pending; }

	/** Records the server's answer. */
	public void setAvailable( boolean available)
	{
		this.available = available;
		this.pending = false;
	}

	@Override
	public String toString() { return name + (pending ? "?" : available ? "+" : "-"); }
}
