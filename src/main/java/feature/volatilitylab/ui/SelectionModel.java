package feature.volatilitylab.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The items selected in a view, in the order they were selected.
 *
 * @param <T> the item type
 */
public class SelectionModel<T> {

	private final List<T> selection = new ArrayList<>();

	public List<T> getSelection() {
		return Collections.unmodifiableList(selection);
	}

	/** Replaces the selection with the given items. */
	public void setSelection(Collection<? extends T> items) {
		selection.clear();
		selection.addAll(items);
	}
}
