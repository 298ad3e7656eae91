package veldaren.sidecar;

/**
 * Marks a window whose content can be shown in a sidecar beside another window.
 */
public interface SidecarClient {
}
