package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DispatcherBatchTest {

	@Test
	void chunksPublishedTogetherArriveInOneProcessCallOnTheEventThread() throws Exception {
		List<Object> calls = new CopyOnWriteArrayList<>();
		CountDownLatch processed = new CountDownLatch(1);
		EdtDispatcher<Integer> dispatcher = new EdtDispatcher<Integer>() {
			@Override
			protected void process(List<Integer> chunks) {
				calls.add(List.copyOf(chunks));
				calls.add(SwingUtilities.isEventDispatchThread());
				processed.countDown();
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			dispatcher.publish(1, 2);
			dispatcher.publish(3);
		});
		assertTrue(processed.await(5, TimeUnit.SECONDS));
		assertEquals(List.of(List.of(1, 2, 3), true), calls);
	}
}
