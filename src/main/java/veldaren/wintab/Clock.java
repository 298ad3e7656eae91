package veldaren.wintab;

/**
 * A change in the time a view shows: the two plain ones, REFRESH (show the same data again) and
 * RELOAD (fetch it again), or a kind of its own.
 */
public class Clock {

	public static final Clock REFRESH = new Clock("REFRESH", false);
	public static final Clock RELOAD = new Clock("RELOAD", false);

	private final String name;
	private final boolean ecChange;

	protected Clock(String name, boolean ecChange) {
		this.name = name;
		this.ecChange = ecChange;
	}

	/** Whether the change comes from a change of the contract shown. */
	public boolean isECChangeEvent() {
		return ecChange;
	}

	@Override
	public String toString() {
		return name;
	}
}
