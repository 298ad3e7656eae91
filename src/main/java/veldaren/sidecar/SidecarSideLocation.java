package veldaren.sidecar;

/**
 * The side of its anchor that a sidecar opens on.
 */
public enum SidecarSideLocation {
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;

	/** Whether the sidecar sits beside the anchor rather than above or below it. */
	public boolean isHorizontal() {
		return this == LEFT || this == RIGHT;
	}
}
