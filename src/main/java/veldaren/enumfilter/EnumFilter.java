package veldaren.enumfilter;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A filter over the values of an enum that it offers: each value is shown or hidden. It starts
 * with all values shown; it is active while it hides any of them.
 */
public class EnumFilter<E extends Enum<E>> {

	private final List<E> choices;
	private final Set<E> shown;
	private final List<EnumFilterListener> listeners = new CopyOnWriteArrayList<EnumFilterListener>();

	public EnumFilter(E[] choices) {
		this.choices = Arrays.asList(choices.clone());
		this.shown = new LinkedHashSet<E>(this.choices);
	}

	public List<E> getChoices() {
		return choices;
	}

	public boolean isHidden(E value) {
		return !shown.contains(value);
	}

	/** True while any offered value is hidden. */
	public boolean isActive() {
		return !shown.containsAll(choices);
	}

	/** Shows the offered values in the set and hides the others; listeners hear of a change. */
	public void select(Set<E> values) {
		Set<E> next = new LinkedHashSet<E>(choices);
		next.retainAll(values);
		if (next.equals(shown)) {
			return;
		}
		shown.clear();
		shown.addAll(next);
		for (EnumFilterListener listener : listeners) {
			listener.filterChanged();
		}
	}

	public void addListener(EnumFilterListener listener) {
		listeners.add(listener);
	}

	public void removeListener(EnumFilterListener listener) {
		listeners.remove(listener);
	}
}
