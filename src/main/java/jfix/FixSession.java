package jfix;

/**
 * A request that stays open on the server until the client ends it: its answers keep coming
 * under its request id while it is active.
 */
public abstract class FixSession extends FixRequest
{
	private volatile boolean active = true;

	/** True until the client ends the session. */
	public boolean isActive() { return active; }

	public void setActive( boolean active) { this.active = active; }
}
