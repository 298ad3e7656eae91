package feature.mt.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ByteArrayStringerTest {

	@Test
	void countThenEachValueWithItsSign() {
		assertEquals("4#+1-2+0+127", new ByteArrayStringer(new byte[] { 1, -2, 0, 127 }).toString());
		assertEquals("0#", new ByteArrayStringer(null).toString());
	}
}
