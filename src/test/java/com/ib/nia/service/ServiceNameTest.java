package com.ib.nia.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServiceNameTest {

	@Test
	void identityAndOrderComeFromTheName() {
		ServiceName quotes = new ServiceName("quotes");
		assertEquals(quotes, new ServiceName("quotes"));
		assertEquals(quotes.hashCode(), new ServiceName("quotes").hashCode());
		assertNotEquals(quotes, new ServiceName("orders"));
		assertTrue(quotes.compareTo(new ServiceName("orders")) > 0);
	}

	@Test
	void rejectsNullName() {
		assertThrows(IllegalArgumentException.class, () -> new ServiceName(null));
	}
}
