package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class InvokeOnceTaskTest {

	@Test
	void runsTheRegisteredRunnableOnlyOnce() {
		AtomicInteger runs = new AtomicInteger();
		Log.pendingRunnables().put("InvokeOnceTaskTest", (Runnable) runs::incrementAndGet);
		InvokeOnceTask first = new InvokeOnceTask("InvokeOnceTaskTest");
		InvokeOnceTask second = new InvokeOnceTask("InvokeOnceTaskTest");
		first.run();
		second.run();
		assertEquals(1, runs.get());
		assertFalse(Log.pendingRunnables().containsKey("InvokeOnceTaskTest"));
	}
}
