package jclient;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordChangeEnum;
import jclient.record.RecordListener;
import jclient.record.TickValues;

/**
 * A market data record: the values that a subscription delivers, with its frozen and snapshot
 * state. The feed sets the values and calls fireUpdate() once per batch, which tells the
 * listeners.
 */
public class MarketRecord implements BaseRecord
{
	private final transient List<RecordListener<?>> listeners = new CopyOnWriteArrayList<RecordListener<?>>();
	private final TickValues tickValues = new TickValues();
	private volatile boolean frozen;
	private volatile boolean snapshot;
	private volatile boolean stale;
	private volatile long updates;
	private volatile Object quoteKey;
	private final Set<RecordChangeEnum> changes = EnumSet.noneOf(RecordChangeEnum.class);

	public void addListener(RecordListener<?> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(RecordListener<?> listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listener that the record changed; then the marked changes are cleared.
	 */
	public void fireUpdate() {
		updates++;
		for (RecordListener<?> listener : listeners) {
			if (listener instanceof jclient.record.RecordAdapter) {
				((jclient.record.RecordAdapter) listener).onRecordChanged(this);
			} else {
				listener.recordChanged();
			}
		}
		synchronized (changes) {
			changes.clear();
		}
	}

	/**
	 * Marks a part of the record as changed by the update under way.
	 */
	public void markChanged(RecordChangeEnum change) {
		synchronized (changes) {
			changes.add(change);
		}
	}

	/**
	 * Whether the update under way (the one the listeners are told of) changed the part.
	 */
	public boolean hasChanged(RecordChangeEnum change) {
		synchronized (changes) {
			return changes.contains(change);
		}
	}

	/**
	 * True until the first update has been fired.
	 */
	public boolean isNew() {
		return updates == 0;
	}

	/**
	 * Drops the listeners; the subscription that fed the record has ended.
	 */
	public void release() {
		listeners.clear();
	}

	/**
	 * The time, bid and ask of the last tick batch.
	 */
	public TickValues getTickValues() {
		return tickValues;
	}

	/**
	 * The key of the quote that the record's ticks are published under; set by the subscription
	 * that feeds the record.
	 */
	public Object getQuoteKey() {
		return quoteKey;
	}

	public void setQuoteKey(Object quoteKey) {
		this.quoteKey = quoteKey;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	/**
	 * Whether the feed reports the values as no longer current (such as while the data farm is
	 * disconnected).
	 */
	public boolean isStale() {
		return stale;
	}

	public void setStale(boolean stale) {
		this.stale = stale;
	}

	public boolean isSnapshot() {
		return snapshot;
	}

	public void setSnapshotFlag(SnapshotFlag flag) {
		this.snapshot = flag == SnapshotFlag.ENABLED;
	}

	// the state of the record's last update, as rows of non-streaming contracts read it
	/** The state of the record's updates: a snapshot is forced onto rows that do not stream. */
	public Status getStatus() {
		return new Status(snapshot);
	}

	public static final class Status {
		private final boolean forced;

		Status(boolean forced) {
			this.forced = forced;
		}

		public boolean isForced() {
			return forced;
		}
	}

	/** Adds the listener: a market record tells each listener of every update, whatever fields (a bit mask) it names. */
	public void addListener(RecordListener<?> listener, int fields) {
		addListener(listener);
	}
}
