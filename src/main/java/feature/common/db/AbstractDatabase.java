package feature.common.db;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * A store of items with ids, whose changes reach the listeners added to it.
 *
 * @param <T> the items
 */
public abstract class AbstractDatabase<T> {
	private final List<DbChangeListener<T>> listeners = new CopyOnWriteArrayList<DbChangeListener<T>>();
	private int lastId;

	/** The stored item with the id, or null. */
	public abstract T findById(Integer id);

	public void addListener(DbChangeListener<T> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** The database's own listener stays for as long as the database. */
	@SuppressWarnings("unchecked")
	public void removeListener(DbChangeListener<T> listener) {
		if (listener instanceof ChangeListener && isOwnListener((ChangeListener<T>) listener)) {
			return;
		}
		listeners.remove(listener);
	}

	/** True for the listener that the database added for itself. */
	public boolean isOwnListener(ChangeListener<T> listener) {
		return false;
	}

	/** An id that no stored item has. */
	protected synchronized int nextId() {
		do {
			lastId++;
		} while (findById(Integer.valueOf(lastId)) != null);
		return lastId;
	}

	/** Tells every listener of the change, in the order they were added. */
	public void fireChange(ChangeEvent<T> change) {
		for (DbChangeListener<T> listener : listeners) {
			listener.onChange(change);
		}
	}

	/** With later, the listeners are told on the Swing event thread after the events queued now. */
	public void fireChange(ChangeEvent<T> change, boolean later) {
		if (later) {
			SwingUtilities.invokeLater(() -> fireChange(change));
		} else {
			fireChange(change);
		}
	}
}
