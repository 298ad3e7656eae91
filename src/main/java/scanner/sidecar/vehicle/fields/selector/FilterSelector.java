package scanner.sidecar.vehicle.fields.selector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the filter item that a selector picked and tells its listeners; it keeps the last one.
 */
public class FilterSelector {

	private final List<SelectionStateListener> m_listeners = new CopyOnWriteArrayList<>();
	private SelectionState m_selected;

	public void addListener(SelectionStateListener listener) {
		m_listeners.add(listener);
	}

	public SelectionState getSelected() {
		return m_selected;
	}

	public void select(SelectionState state) {
		m_selected = state;
		for (SelectionStateListener listener : m_listeners) {
			listener.stateSelected(state);
		}
	}
}
