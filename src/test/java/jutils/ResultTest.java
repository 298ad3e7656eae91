package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ResultTest {

	@Test
	void successNeedsAValueAndFailureAnError() {
		assertThrows(IllegalArgumentException.class, () -> Result.success(null));
		assertThrows(IllegalArgumentException.class, () -> Result.failure(null));
		Result<String, String> ok = Result.success("v");
		Result<String, String> bad = Result.failure("broken");
		assertTrue(ok.hasValue());
		assertFalse(bad.hasValue());
		assertEquals("d", bad.valueOrDefault("d"));
		assertEquals("v", ok.valueOrDefault("d"));
		assertEquals("Result(val=v)", ok.toString());
		assertEquals("Result(err=broken)", bad.toString());
	}

	@Test
	void allSucceededFailsOnAnyError() {
		assertTrue(Result.allSucceeded(Collections.emptyList()));
		assertTrue(Result.allSucceeded(Arrays.asList(Result.success(1), Result.success(2))));
		assertFalse(Result.allSucceeded(Arrays.asList(Result.success(1), Result.failure("e"))));
	}
}
