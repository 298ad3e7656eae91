package rallero;

/**
 * A farm connection of the session: the farm's session, and how the connection is dropped.
 */
public class ConnectionEntry
{
	private final FarmSession farm;
	private final Runnable dropper;

	public ConnectionEntry(FarmSession farm, Runnable dropper) {
		this.farm = farm;
		this.dropper = dropper;
	}

	public FarmSession farm() {
		return farm;
	}

	/** Drops the connection as a failure would; the next use of the farm starts a new session. */
	public void disconnect() {
		dropper.run();
	}
}
