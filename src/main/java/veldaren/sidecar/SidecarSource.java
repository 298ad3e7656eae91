package veldaren.sidecar;

/**
 * A tab as the source of its window's sidecars: the container that holds them.
 */
public interface SidecarSource extends SidecarContainer {
}
