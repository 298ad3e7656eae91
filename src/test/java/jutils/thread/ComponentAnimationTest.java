package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ComponentAnimationTest {

	/** Four frames; records each rendered progress and the stops. */
	private static class Anim extends ComponentAnimation<JPanel> {
		final List<Double> rendered = new ArrayList<>();
		int stops;
		boolean fail;

		Anim() {
			super(new JPanel(), 4, 1000);
		}

		@Override
		protected void render(double progress) {
			rendered.add(progress);
			if (fail) {
				throw new IllegalStateException("render failed");
			}
		}

		@Override
		protected void onStop() {
			stops++;
		}
	}

	@Test
	void eachFrameRendersItsProgressThenAdvances() {
		Anim a = new Anim();
		a.seek(1);
		assertEquals(List.of(0.25), a.rendered);
		assertEquals(2, a.getPosition());
		assertTrue(a.isAtStart());
		a.setReversed(true);
		a.refresh();
		assertEquals(0.5, a.rendered.get(1));
		assertEquals(3, a.getPosition());
	}

	@Test
	void theLastFrameIsDrawnOnceThenTheAnimationStops() {
		Anim a = new Anim();
		a.seek(4);
		assertEquals(List.of(1.0), a.rendered);
		assertEquals(1, a.stops);
		assertTrue(a.isComplete());
		assertFalse(a.isAtStart());
	}

	@Test
	void aFailingRenderEndsTheAnimation() {
		Anim a = new Anim();
		a.fail = true;
		a.seek(0);
		assertEquals(4, a.getPosition());
		assertEquals(1, a.stops);
	}

	@Test
	void forwardReversesAroundThePositionKeepingTheVisualState() {
		Anim a = new Anim();
		a.setPosition(1);
		a.forward();
		a.suspendDriver();
		assertTrue(a.isReversed());
		assertEquals(List.of(0.25), a.rendered);
		assertEquals(4, a.getPosition());
	}

	@Test
	void oneRequestPlaysEveryFrameToTheEnd() throws Exception {
		CountDownLatch stopped = new CountDownLatch(1);
		List<Double> rendered = new CopyOnWriteArrayList<>();
		ComponentAnimation<JPanel> a = new ComponentAnimation<JPanel>(new JPanel(), 3, 10) {
			@Override
			protected void render(double progress) {
				rendered.add(progress);
			}

			@Override
			protected void onStop() {
				stopped.countDown();
			}
		};
		a.reset();
		assertTrue(stopped.await(5, TimeUnit.SECONDS), "frames rendered: " + rendered);
		assertEquals(1.0, rendered.get(rendered.size() - 1));
	}
}
