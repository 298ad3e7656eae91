package veldaren.wintab;

/**
 * A change in the time a view shows: the two plain ones, REFRESH (show the same data again) and
 * RELOAD (fetch it again), or a change of the view's model (a ModelChange).
 */
public interface Clock {

	Clock REFRESH = Plain.REFRESH;
	Clock RELOAD = Plain.RELOAD;

	/** Whether the change comes from a change of the contract shown; the plain ones do not. */
	default boolean isECChangeEvent() {
		return false;
	}

	/** The plain changes. */
	enum Plain implements Clock {
		REFRESH, RELOAD
	}
}
