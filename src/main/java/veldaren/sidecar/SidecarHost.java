package veldaren.sidecar;

/**
 * A window that keeps its sidecars by kind: installing a sidecar registers it here, closing it
 * clears it.
 */
public interface SidecarHost {

	Sidecar getSidecar(SidecarType type);

	void setSidecar(SidecarType type, Sidecar sidecar);

	void clearSidecar(Sidecar sidecar);
}
