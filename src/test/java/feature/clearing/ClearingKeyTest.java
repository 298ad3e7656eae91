package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class ClearingKeyTest {

	@Test
	void identityIgnoresDisplayNameRemoteAndRef() {
		ClearingKey key = new ClearingKey("U1", "Main", "Fallback", true, false, "r1");
		ClearingKey same = new ClearingKey("U1", "Other", "Fallback", true, true, "r2");
		assertEquals(key, same);
		assertEquals(key.hashCode(), same.hashCode());
		assertNotEquals(key, new ClearingKey("U1", "Main", "Fallback", false, false, "r1"));
		assertNotEquals(key, new ClearingKey("U2", "Main", "Fallback", true, false, "r1"));
	}

	@Test
	void shownByDisplayNameElseFallback() {
		assertEquals("Main", new ClearingKey("U1", "Main", "Fallback", true, false, null).toString());
		assertEquals("Fallback", new ClearingKey("U1", "", "Fallback", true, false, null).toString());
	}
}
