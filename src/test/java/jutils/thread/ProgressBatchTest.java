package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ProgressBatchTest {

	@Test
	void progressStepsOfOneFlushBecomeOneChangeFromFirstToLast() throws Exception {
		List<Object> changes = new CopyOnWriteArrayList<>();
		CountDownLatch fired = new CountDownLatch(1);
		EdtDispatcher<Object> dispatcher = new EdtDispatcher<Object>() {
			@Override
			protected void process(List<Object> chunks) {
			}
		};
		dispatcher.addPropertyChangeListener(e -> {
			changes.add(e.getPropertyName() + ":" + e.getOldValue() + "->" + e.getNewValue());
			fired.countDown();
		});
		SwingUtilities.invokeAndWait(() -> {
			dispatcher.setProgress(10);
			dispatcher.setProgress(40);
			dispatcher.setProgress(70);
		});
		assertTrue(fired.await(5, TimeUnit.SECONDS));
		Thread.sleep(100);
		assertEquals(List.of("progress:0->70"), changes);
	}
}
