package feature.tape.query;

import feature.tape.navigation.Navigator;

import solleza.xml.Event;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.async.NamedTimer;
import jutils.thread.SyncValue;

/**
 * Schedules the loads of a tape's event chunks into its tables, and keeps the requests that wait
 * for an answer until they expire; while any wait, a timer moves the expired ones to the set
 * given to the expiry task.
 */
public class ScheduleManager {

	private final Object lock = new Object();
	/** The waiting requests and when each expires. */
	private final Map<Object, Long> entries = new HashMap<Object, Long>();
	private final long expiryMillis;
	private NamedTimer timer;

	public ScheduleManager(long expiryMillis) {
		this.expiryMillis = expiryMillis;
	}

	/** Keeps the request until it is answered or expires; an expired one goes into the set. */
	public void addPending(Object request, Set expired) {
		synchronized (lock) {
			entries.put(request, Long.valueOf(System.currentTimeMillis() + expiryMillis));
			if (timer == null) {
				timer = new NamedTimer("tape-expiry", true);
				timer.schedule(new ExpiryTask(this, expired), expiryMillis, expiryMillis);
			}
		}
	}

	public void answered(Object request) {
		synchronized (lock) {
			entries.remove(request);
		}
	}

	/** A task that loads the events into the table the source holds when it runs. */
	public Runnable loadTask(Navigator navigator, boolean isFuture, SyncValue source, List events) {
		return new ChunkLoadTask(this, navigator, isFuture, source, events);
	}

	/** The offset of a time from the edge of the events, for the table the source holds. */
	public TimeFunction offsetFunction(Navigator navigator, boolean isFuture, SyncValue source, List events) {
		return new TimeOffsetFunction(this, navigator, isFuture, source, events);
	}

	/** The symbol with the title of the table it shows in, when there is one. */
	String composeSymbol(String symbol, String title) {
		return title == null || title.isEmpty() ? symbol : symbol + " " + title;
	}

	static void loadChunk(ScheduleManager owner, Navigator navigator, boolean isFuture, QueryTarget table, List events) {
		if (table != null && events != null && !events.isEmpty()) {
			table.load(events, isFuture);
		}
	}

	/**
	 * The time from the edge of the events that a load extends (the newest for future events,
	 * the oldest otherwise) to the pointer; from the navigator's time when there are no events.
	 */
	static long computeOffset(ScheduleManager owner, Navigator navigator, boolean isFuture, QueryTarget table, List events, long pointer) {
		if (events == null || events.isEmpty()) {
			return pointer - navigator.getTime();
		}
		Event edge = (Event) events.get(isFuture ? events.size() - 1 : 0);
		return pointer - edge.getTime();
	}

	/** Moves the expired requests into the pending set. */
	static void processPending(ScheduleManager owner, Set pending) {
		long now = System.currentTimeMillis();
		synchronized (owner.lock) {
			for (Iterator<Map.Entry<Object, Long>> it = owner.entries.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Object, Long> entry = it.next();
				if (entry.getValue().longValue() <= now) {
					it.remove();
					synchronized (pending) {
						pending.add(entry.getKey());
					}
				}
			}
		}
	}

	static Collection<Object> getEntries(ScheduleManager owner) {
		return owner.entries.keySet();
	}

	static Object getLock(ScheduleManager owner) {
		return owner.lock;
	}

	static NamedTimer getTimer(ScheduleManager owner) {
		return owner.timer;
	}

	static void setTimer(ScheduleManager owner, NamedTimer timer) {
		owner.timer = timer;
	}
}
