package veldaren.sidecar;

/**
 * Told when a sidecar opens, closes or changes. tooSmall is set where the sidecar did not fit
 * beside its window.
 */
public interface SidecarListener {

	void onStateChanged(SidecarState state, boolean tooSmall);

	/** The sidecars of a window changed. */
	default void onSidecarChanged() {
		onStateChanged(SidecarState.CHANGED, false);
	}
}
