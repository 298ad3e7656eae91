package feature.customspread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordListener;

/**
 * A spread that the user puts together and names. Its id is the id of the instrument that stands
 * for it in quote lists; listeners hear when the spread changes.
 */
public class CustomSpread
{
	private final int id;
	private volatile String name;
	private final List<RecordListener> listeners = new CopyOnWriteArrayList<RecordListener>();

	public CustomSpread(int id, String name) {
		this.id = id;
		this.name = name == null ? "" : name;
	}

	/** True for no spread. */
	public static boolean isNull(CustomSpread spread) {
		return spread == null;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Renames the spread and tells its listeners. */
	public void setName(String name) {
		this.name = name == null ? "" : name;
		fireChanged();
	}

	public void addListener(RecordListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(RecordListener listener) {
		listeners.remove(listener);
	}

	@SuppressWarnings("unchecked")
	private void fireChanged() {
		for (RecordListener listener : listeners) {
			listener.onRecordUpdate(this);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
