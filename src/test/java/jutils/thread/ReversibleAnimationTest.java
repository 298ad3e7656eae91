package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ReversibleAnimationTest {

	@Test
	void withoutAnimationBothEndsAreRenderedInPlayOrder() {
		List<Object> calls = new ArrayList<>();
		ReversibleAnimation<JPanel> a = new ReversibleAnimation<JPanel>(new JPanel()) {
			@Override
			public boolean canAnimate() {
				return false;
			}

			@Override
			protected void render(double progress) {
				calls.add(progress);
			}

			@Override
			protected void onStart() {
				calls.add("start");
			}

			@Override
			protected void onStop() {
				calls.add("stop");
			}
		};
		assertFalse(a.shouldAnimate());
		a.animateForward();
		assertTrue(a.isReversed());
		assertEquals(List.of("start", 1.0, 0.0, "stop"), calls);
		calls.clear();
		a.animateBackward();
		assertFalse(a.isReversed());
		assertEquals(List.of("start", 0.0, 1.0, "stop"), calls);
	}
}
