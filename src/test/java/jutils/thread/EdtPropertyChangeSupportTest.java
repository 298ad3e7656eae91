package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EdtPropertyChangeSupportTest {

	@Test
	void changesFiredOffTheEventThreadReachListenersOnIt() throws Exception {
		List<Object> got = new CopyOnWriteArrayList<>();
		CountDownLatch fired = new CountDownLatch(1);
		EdtPropertyChangeSupport support = new EdtPropertyChangeSupport(null, "bean");
		support.addPropertyChangeListener(e -> {
			got.add(e.getNewValue() + " " + SwingUtilities.isEventDispatchThread());
			fired.countDown();
		});
		support.firePropertyChange("state", 1, 2);
		assertEquals(List.of(), got);
		assertTrue(fired.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("2 true"), got);
	}
}
