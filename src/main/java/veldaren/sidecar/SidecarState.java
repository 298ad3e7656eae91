package veldaren.sidecar;

/**
 * What happened to a sidecar, as its listeners are told.
 */
public enum SidecarState {
	OPENED,
	CLOSED,
	/** Sidecars were added to or removed from a window, or one moved. */
	CHANGED
}
