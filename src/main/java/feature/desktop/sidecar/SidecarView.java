package feature.desktop.sidecar;

/**
 * A view that a desktop sidecar shows in place of a tab; tab filters leave such tabs out.
 */
public interface SidecarView extends veldaren.sidecar.SidecarView {
}
