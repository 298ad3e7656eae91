package veldaren.sidecar;

/**
 * A view that a sidecar shows; a sidecar shows one at a time.
 */
public interface SidecarView {
}
