package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Collects the column resizes that tables ask for, by layout: requests for one layout that come
 * before the event thread gets to them run once, with the latest callback.
 */
public class ColumnAutoResizeRegistry
{
	private final Map<Object, Runnable> pending = new LinkedHashMap<Object, Runnable>();

	public void request(Object layoutKey, Runnable callback) {
		boolean queued;
		synchronized (pending) {
			queued = pending.put(layoutKey, callback) != null;
		}
		if (!queued) {
			SwingUtilities.invokeLater(() -> run(layoutKey));
		}
	}

	private void run(Object layoutKey) {
		Runnable callback;
		synchronized (pending) {
			callback = pending.remove(layoutKey);
		}
		if (callback != null) {
			callback.run();
		}
	}
}
