package jutils;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class LazyHolderTest {

	@Test
	void createsOnceAndRefusesSet() {
		LazyHolder<ArrayList> h = new LazyHolder<>(ArrayList.class);
		ArrayList first = h.get();
		assertNotNull(first);
		h.set(new ArrayList<>());
		assertSame(first, h.get());
	}

	@Test
	void failedCreationGivesNull() {
		assertNull(new LazyHolder<Integer>(Integer.class).get());
	}
}
