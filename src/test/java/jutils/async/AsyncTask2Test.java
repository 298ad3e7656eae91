package jutils.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AsyncTask2Test {

	/** Publishes two states, then delivers the value or, for a blank value, a message. */
	private static class Task extends AsyncTask2<String, Integer> {
		final String value;

		Task(String value) {
			this.value = value;
		}

		@Override
		protected void doExecute() {
			publish(1);
			publish(2);
			if (value.isEmpty()) {
				deliverMessage("no value");
			} else {
				deliverResult(value);
			}
		}
	}

	private static class Recorder implements AsyncCallback<String> {
		final List<Object> got = new ArrayList<>();

		@Override
		public void onValue(String value) {
			got.add(value);
		}

		@Override
		public void onError(Throwable t) {
			got.add(t.getMessage());
		}
	}

	@Test
	void executeRunsOnceAndDeliversToTheCallback() {
		Task task = new Task("done");
		List<Integer> states = new ArrayList<>();
		task.getListeners().add(states::add);
		Recorder r = new Recorder();
		task.execute(r);
		assertEquals(List.of("done"), r.got);
		assertEquals(List.of(1, 2), states);
		assertThrows(IllegalArgumentException.class, () -> task.execute(new Recorder()));
		assertThrows(IllegalArgumentException.class, () -> new Task("x").execute(null));
		task.destroy();
		assertTrue(task.isDestroyed());
	}

	@Test
	void messagesArriveAsErrors() {
		Recorder r = new Recorder();
		new Task("").execute(r);
		assertEquals(List.of("no value"), r.got);
	}
}
