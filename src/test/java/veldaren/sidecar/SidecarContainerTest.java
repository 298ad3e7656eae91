package veldaren.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SidecarContainerTest {

	/** A tab's sidecars, one of each kind. */
	private static final class Tab implements SidecarContainer {
		final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);

		@Override
		public Sidecar getSidecar(SidecarType type) {
			return sidecars.get(type);
		}

		@Override
		public void addSidecar(SidecarType type, Sidecar sidecar) {
			sidecars.put(type, sidecar);
		}

		@Override
		public void removeSidecar(Sidecar sidecar) {
			sidecars.values().remove(sidecar);
		}
	}

	@Test
	void anAttachedSidecarIsFoundByKindAndLeavesOnRemovalByEntryOrOnDispose() {
		final Tab tab = new Tab();
		final Sidecar sidecar = new Sidecar();
		final List<SidecarState> states = new ArrayList<SidecarState>();
		sidecar.addSidecarListener((state, tooSmall) -> states.add(state));

		sidecar.attach(SidecarType.OPTION_SELECTOR, null, tab);
		final SidecarEntry entry = tab.findSidecar(SidecarType.OPTION_SELECTOR);
		assertSame(sidecar, entry);
		// The option selector's launch takes the old sidecar off by its entry.
		tab.removeSidecar(entry);
		assertNull(tab.findSidecar(SidecarType.OPTION_SELECTOR));

		sidecar.attach(SidecarType.OPTION_SELECTOR, null, tab);
		sidecar.dispose();
		assertNull(tab.getSidecar(SidecarType.OPTION_SELECTOR));
		assertEquals(List.of(SidecarState.CLOSED), states);
	}
}
