package veldaren.wintab;

/**
 * A change in the time a view shows: the two plain ones, REFRESH (show the same data again) and
 * RELOAD (fetch it again), or a change of the view's model (a ModelChange).
 */
public interface ViewChange {

	ViewChange REFRESH = Plain.REFRESH;
	ViewChange RELOAD = Plain.RELOAD;

	/** Whether the change comes from a change of the contract shown; the plain ones do not. */
	default boolean isECChangeEvent() {
		return false;
	}

	/** The plain changes. */
	enum Plain implements ViewChange {
		REFRESH, RELOAD
	}
}
