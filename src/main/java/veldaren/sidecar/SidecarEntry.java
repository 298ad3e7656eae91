package veldaren.sidecar;

/**
 * A sidecar as a window's sidecar container holds it: its kind and its content.
 */
public interface SidecarEntry {

	SidecarType getType();

	SidecarContent getContent();
}
