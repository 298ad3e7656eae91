package veldaren.sidecar;

/**
 * What a sidecar shows; it is disposed of when the sidecar is removed.
 */
public interface SidecarContent {

	void dispose();
}
