package veldaren.enumfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class EnumFilterTest {

	enum Kind { FILLED, CANCELLED, EXPIRED }

	@Test
	void selectingHidesTheOtherValuesAndTellsListenersOfChangesOnly() {
		final EnumFilter<Kind> filter = new EnumFilter<Kind>(new Kind[] { Kind.FILLED, Kind.CANCELLED });
		final AtomicInteger changes = new AtomicInteger();
		filter.addListener(changes::incrementAndGet);
		assertFalse(filter.isActive());

		filter.select(EnumSet.of(Kind.FILLED, Kind.EXPIRED));
		assertTrue(filter.isActive());
		assertTrue(filter.isHidden(Kind.CANCELLED));
		assertFalse(filter.isHidden(Kind.FILLED));
		// A value the filter does not offer is never shown.
		assertTrue(filter.isHidden(Kind.EXPIRED));
		assertEquals(1, changes.get());

		filter.select(EnumSet.of(Kind.FILLED));
		assertEquals(1, changes.get());

		filter.select(EnumSet.allOf(Kind.class));
		assertFalse(filter.isActive());
		assertEquals(2, changes.get());
	}
}
