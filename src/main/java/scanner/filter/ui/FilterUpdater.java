package scanner.filter.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Hands the values that a filter holds for a field (under its name and under its alt name) on to
 * the listeners that show them.
 */
public class FilterUpdater {

	private final List<BiConsumer<List<String>, List<String>>> m_listeners = new CopyOnWriteArrayList<BiConsumer<List<String>, List<String>>>();

	public void addListener(BiConsumer<List<String>, List<String>> listener) {
		m_listeners.add(listener);
	}

	public void update(List<String> values, List<String> altValues) {
		for (BiConsumer<List<String>, List<String>> listener : m_listeners) {
			listener.accept(values, altValues);
		}
	}
}
