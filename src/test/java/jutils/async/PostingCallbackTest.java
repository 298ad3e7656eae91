package jutils.async;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PostingCallbackTest {

	@Test
	void handlersRunLaterOnTheEventThread() throws Exception {
		List<Object> got = new ArrayList<>();
		PostingCallback<String> cb = new PostingCallback<String>() {
			@Override
			protected void handleValue(String value) {
				got.add(value + SwingUtilities.isEventDispatchThread());
			}

			@Override
			protected void handleError(Throwable error) {
				got.add(error.getMessage() + SwingUtilities.isEventDispatchThread());
			}
		};
		cb.onValue("v");
		cb.onError(new Exception("e"));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(List.of("vtrue", "etrue"), got);
	}
}
