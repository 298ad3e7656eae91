package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when a table's column layout changed. */
public final class TableChangeNotifier {

	public static final TableChangeNotifier INSTANCE = new TableChangeNotifier();

	private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

	private TableChangeNotifier() {
	}

	public void addListener(Runnable l) { listeners.add(l); }
	public void removeListener(Runnable l) { listeners.remove(l); }

	public void notifyChanged() {
		for (Runnable l : listeners) {
			l.run();
		}
	}
}
