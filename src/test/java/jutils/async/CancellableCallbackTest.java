package jutils.async;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CancellableCallbackTest {

	@Test
	void dropsOutcomesAfterDestroy() {
		List<Object> got = new ArrayList<>();
		CancellableCallback<String> cb = new CancellableCallback<>(new AsyncCallback<String>() {
			@Override
			public void onValue(String value) {
				got.add(value);
			}

			@Override
			public void onError(Throwable t) {
				got.add(t);
			}
		});
		cb.onValue("before");
		cb.destroy();
		cb.onValue("after");
		cb.onError(new Exception());
		assertEquals(List.of("before"), got);
	}
}
