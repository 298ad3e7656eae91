package feature.filestorage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The side of a file storage that listeners watch: it tells each attached listener of the
 * content it is handed.
 */
public abstract class FileStorageEvent
{
	private final List<FileStorageListener> listeners = new CopyOnWriteArrayList<FileStorageListener>();

	/** The whole content of the storage, or null while nothing is loaded. */
	public abstract Object getData();

	/**
	 * Attaches the listener; with sendContent set, the content loaded so far is handed to it at
	 * once as the whole file.
	 */
	public void attach(FileStorageListener listener, boolean sendContent, StorageMode mode) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		final Object data = getData();
		if (sendContent && data != null) {
			listener.update(this, data, true);
		}
	}

	public void detach(FileStorageListener listener) {
		listeners.remove(listener);
	}

	public boolean hasListeners() {
		return !listeners.isEmpty();
	}

	/** Tells every attached listener of the detail. */
	protected void fireUpdate(Object detail, boolean wholeFile) {
		for (FileStorageListener listener : listeners) {
			listener.update(this, detail, wholeFile);
		}
	}
}
