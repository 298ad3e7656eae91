package veldaren.sidecar;

/**
 * What draws the frame around a sidecar's content.
 */
public interface SidecarDecoration {

	void decorate();
}
