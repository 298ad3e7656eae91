package veldaren.zippy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ZippyGroupTest {

	@Test
	void anExclusiveGroupKeepsOneSectionOpen() {
		final ZippyGroup group = new ZippyGroup();
		group.setExclusive(true);
		final ZippySection<JPanel> first = group.addSection("first", new JPanel(), Zippy.ZippyState.EXPANDED);
		final ZippySection<JPanel> second = group.addSection("second", new JPanel(), Zippy.ZippyState.COLLAPSED);
		final AtomicInteger changes = new AtomicInteger();
		group.addListener(e -> changes.incrementAndGet());

		group.expand(second);
		assertTrue(second.isExpanded());
		assertTrue(second.getContent().isVisible());
		assertFalse(first.isExpanded());
		assertFalse(first.getContent().isVisible());
		assertEquals(2, changes.get());
	}
}
