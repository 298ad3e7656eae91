package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToggleFlagTest {

	@Test
	void reportsWhetherTheValueChanged() {
		ToggleFlag flag = new ToggleFlag();
		assertTrue(flag.toggle());
		assertTrue(flag.getValue());
		assertFalse(flag.setValue(true));
		assertTrue(flag.setValue(false));
	}
}
