package feature.tabs;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarType;

/**
 * The sidecars docked to a panel, one of each kind: a sidecar that docks to it is found here by
 * its kind until it is removed.
 */
public class SidecarRegistry implements SidecarContainer {
	private final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);

	/** The sidecar of the kind, or null. */
	public synchronized Sidecar get(SidecarType type) {
		return sidecars.get(type);
	}

	@Override
	public Sidecar getSidecar(SidecarType type) {
		return get(type);
	}

	@Override
	public synchronized void addSidecar(SidecarType type, Sidecar sidecar) {
		sidecars.put(type, sidecar);
	}

	@Override
	public synchronized void removeSidecar(Sidecar sidecar) {
		for (Iterator<Sidecar> i = sidecars.values().iterator(); i.hasNext();) {
			if (i.next() == sidecar) {
				i.remove();
			}
		}
	}
}
