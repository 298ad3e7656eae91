package veldaren.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SidecarContainerTest {

	@Test
	void anInstalledSidecarIsHeldByKindUntilItIsDisposed() {
		final SidecarContainer container = new SidecarContainer();
		final Sidecar first = new Sidecar();
		final Sidecar second = new Sidecar();
		final List<SidecarState> states = new ArrayList<SidecarState>();
		first.addSidecarListener((state, tooSmall) -> states.add(state));

		first.install(SidecarType.OPTION_SELECTOR, null, container);
		assertSame(first, container.getSidecar(SidecarType.OPTION_SELECTOR));
		assertSame(first, container.findSidecar(SidecarType.OPTION_SELECTOR).getContent());

		// A second sidecar of the kind replaces the first.
		second.install(SidecarType.OPTION_SELECTOR, null, container);
		assertSame(second, container.getSidecar(SidecarType.OPTION_SELECTOR));
		assertEquals(1, container.getComponentCount());

		// The replaced sidecar no longer removes the one that holds its place.
		first.dispose();
		assertSame(second, container.getSidecar(SidecarType.OPTION_SELECTOR));
		assertEquals(List.of(SidecarState.CLOSED), states);

		second.dispose();
		assertNull(container.findSidecar(SidecarType.OPTION_SELECTOR));
		assertEquals(0, container.getComponentCount());
	}
}
