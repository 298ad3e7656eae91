package jutils.thread;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

/**
 * A queue of updates that hands its items to a collector on the event dispatch thread, in batches,
 * at most once per delay. When a modal dialog is about to open (notifyModal, check, setActive) all
 * queues hand over what they hold at once, so the windows behind the dialog are up to date.
 */
public class ModalityChecker<T> {

	private static final Set<ModalityChecker<?>> QUEUES = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<ModalityChecker<?>, Boolean>()));

	private final Object lock = new Object();
	private final Deque<T> queue = new ArrayDeque<T>();
	private final ItemCollector<T> collector;
	private final javax.swing.Timer timer;
	private final Handler handler = this::processNow;
	private boolean destroyed;

	/** Something that processes the queue when asked. */
	public interface Handler {
		void handle();
	}

	public ModalityChecker(int delay, ItemCollector<T> collector) {
		this.collector = collector;
		this.timer = new javax.swing.Timer(Math.max(1, delay), e -> new DelegatingRunnable(this).run());
		this.timer.setRepeats(false);
		QUEUES.add(this);
	}

	protected Object getLock() {
		return lock;
	}

	/** Queues the item; the queue is handed over after the delay. */
	public void add(T member) {
		synchronized (lock) {
			if (destroyed) {
				return;
			}
			queue.add(member);
		}
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	/** The next item, or null when the queue is empty. */
	protected T poll() {
		synchronized (lock) {
			return queue.poll();
		}
	}

	/** An item left the queue; subclasses that count items uncount it. */
	protected void release(T member) {
		// plain queues keep no counts
	}

	/** How often the item is queued. */
	public int countOf(T member) {
		synchronized (lock) {
			int n = 0;
			for (T t : queue) {
				if (t == null ? member == null : t.equals(member)) {
					n++;
				}
			}
			return n;
		}
	}

	public int pendingCount() {
		synchronized (lock) {
			return queue.size();
		}
	}

	public void beginBatch() {
		collector.beginBatch();
	}

	public void clear() {
		synchronized (lock) {
			queue.clear();
		}
	}

	/** Drops what is queued and takes no more. */
	public void destroy() {
		synchronized (lock) {
			destroyed = true;
			queue.clear();
		}
		timer.stop();
		QUEUES.remove(this);
	}

	/** Hands everything queued to the collector as one batch. On the event thread only. */
	private void processNow() {
		T item = poll();
		if (item == null) {
			return;
		}
		beginBatch();
		try {
			for (; item != null; item = poll()) {
				if (!collector.contains(item)) {
					collector.add(item);
				}
				release(item);
			}
		} finally {
			collector.endBatch();
			collector.flush();
		}
	}

	static void processQueue(ModalityChecker<?> q) {
		q.processNow();
	}

	static Handler getHandler(ModalityChecker<?> q) {
		return q.handler;
	}

	/** A modal dialog is about to open: every queue hands over its items now. */
	public static void notifyModal(boolean modal) {
		if (!modal) {
			return;
		}
		ModalityChecker<?>[] all;
		synchronized (QUEUES) {
			all = QUEUES.toArray(new ModalityChecker<?>[0]);
		}
		for (ModalityChecker<?> q : all) {
			if (SwingUtilities.isEventDispatchThread()) {
				q.processNow();
			} else {
				SwingUtilities.invokeLater(new ProcessRunnable(q));
			}
		}
	}

	/** The dialog about to open is modal or not. */
	public static void check(boolean modal) {
		notifyModal(modal);
	}

	public static void setActive(boolean modal) {
		notifyModal(modal);
	}
}
