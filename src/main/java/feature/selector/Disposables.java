package feature.selector;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.Destroyable;

/**
 * Collects registrations and resources and releases them all at once with {@link #destroy()}.
 */
public class Disposables implements AccountSearchListener {
	private final List<Destroyable> items = new ArrayList<Destroyable>();
	/** Releases the items in reverse order of adding. */
	private final boolean reverse;

	public Disposables() {
		this(false);
	}

	public Disposables(boolean reverse) {
		this.reverse = reverse;
	}

	/** Adds an item; NONE and null are skipped. */
	public synchronized void add(Destroyable item) {
		if (item != null && item != AccountSearchListener.NONE) {
			items.add(item);
		}
	}

	/** @return The given collection, or a new one if it is null, holding the item. */
	public static Disposables add(Disposables disposables, Destroyable item) {
		Disposables result = disposables != null ? disposables : new Disposables();
		result.add(item);
		return result;
	}

	public synchronized boolean isEmpty() {
		return items.isEmpty();
	}

	/** Releases every item and empties the collection; a failing item does not stop the others. */
	@Override
	public void destroy() {
		List<Destroyable> toDestroy;
		synchronized (this) {
			toDestroy = new ArrayList<Destroyable>(items);
			items.clear();
		}
		for (int i = 0; i < toDestroy.size(); i++) {
			Destroyable item = toDestroy.get(reverse ? toDestroy.size() - 1 - i : i);
			try {
				item.destroy();
			} catch (RuntimeException e) {
				Log.warn("Error destroying " + item, e);
			}
		}
	}
}
