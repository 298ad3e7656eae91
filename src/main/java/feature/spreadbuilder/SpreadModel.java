package feature.spreadbuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.DefinitionList;

import jclient.OpenOrder;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/**
 * The spread a spread builder builds: the leg definitions and the combo order made of them.
 * Listeners hear each change of either.
 */
public class SpreadModel {

	private final List<ModelListener> listeners = new CopyOnWriteArrayList<ModelListener>();
	private DefinitionList definitions = new DefinitionList();
	private OpenOrder order;

	public void addListener(ModelListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelListener listener) {
		listeners.remove(listener);
	}

	public DefinitionList getDefinitions() {
		return definitions;
	}

	public void setDefinitions(DefinitionList definitions) {
		this.definitions = definitions == null ? new DefinitionList() : definitions;
		fireChanged();
	}

	/** The combo order of the spread; null until the legs make one. */
	public OpenOrder getOrder() {
		return order;
	}

	public void setOrder(OpenOrder order) {
		this.order = order;
		fireChanged();
	}

	/** The combo of the spread: its order. */
	public OpenOrder getCombo() {
		return order;
	}

	public void fireChanged() {
		SpreadEvent event = new SpreadEvent(this);
		for (ModelListener listener : listeners) {
			listener.onModelChanged(event);
		}
	}

	/** A change of the spread's legs or order. */
	public static class SpreadEvent extends ModelEvent {
		private static final long serialVersionUID = 1L;

		public SpreadEvent(SpreadModel source) {
			super(source);
		}

		@Override
		public boolean isObservingStatusEvent() {
			return false;
		}
	}
}
