package veldaren.sidecar;

/**
 * What holds sidecars, one of each kind (a tab holds those of its window): sidecars are added to
 * it, found and removed by kind.
 */
public interface SidecarContainer {

	/** The sidecar of the kind, or null. */
	Sidecar getSidecar(SidecarType type);

	void addSidecar(SidecarType type, Sidecar sidecar);

	void removeSidecar(Sidecar sidecar);

	/** The sidecar of the kind as an entry, or null. */
	default SidecarEntry findSidecar(SidecarType type) {
		return getSidecar(type);
	}

	/** Removes the entry where it is a sidecar. */
	default void removeSidecar(SidecarEntry entry) {
		if (entry instanceof Sidecar) {
			removeSidecar((Sidecar) entry);
		}
	}
}
