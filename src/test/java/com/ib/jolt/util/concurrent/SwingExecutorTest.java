package com.ib.jolt.util.concurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingExecutorTest {

	@Test
	void runsAtOnceOnTheEventThread() throws Exception {
		SwingExecutor executor = new SwingExecutor();
		List<String> order = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			executor.execute(() -> order.add("task"));
			order.add("caller");
		});
		assertEquals(List.of("task", "caller"), order);
	}

	@Test
	void handsOtherThreadsTasksToTheEventThread() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		boolean[] onEdt = new boolean[1];
		new SwingExecutor().execute(() -> {
			onEdt[0] = SwingUtilities.isEventDispatchThread();
			ran.countDown();
		});
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertTrue(onEdt[0]);
	}
}
