package veldaren.sidecar;

/**
 * How a sidecar window works on what it was opened for (a PositionSidecarStrategy for a
 * position).
 */
public interface SidecarStrategy {
}
