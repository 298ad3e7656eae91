package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The table update queue hands its items to the collector in one batch, on the event thread. */
class ModalityCheckerTest {

	static class Collector implements ItemCollector<String> {
		final List<String> items = new ArrayList<String>();
		int batches;

		@Override public void add(String o) { items.add(o); }
		@Override public boolean contains(String o) { return items.contains(o); }
		@Override public void beginBatch() { batches++; }
		@Override public void endBatch() { }
		@Override public void flush() { }
	}

	@Test
	void queuedItemsArriveAsOneBatchWithoutRepeats() throws Exception {
		Collector c = new Collector();
		ModalityChecker<String> q = new ModalityChecker<String>(60_000, c);
		q.add("a");
		q.add("b");
		q.add("a");
		assertEquals(3, q.pendingCount());
		assertEquals(2, q.countOf("a"));
		// a modal dialog about to open makes every queue hand over at once
		SwingUtilities.invokeAndWait(() -> ModalityChecker.notifyModal(true));
		assertEquals(List.of("a", "b"), c.items);
		assertEquals(1, c.batches);
		assertEquals(0, q.pendingCount());
		q.destroy();
		q.add("c");
		assertEquals(0, q.pendingCount());
	}
}
