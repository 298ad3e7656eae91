package veldaren.wintab.grid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;
import veldaren.wintab.WintabModel;

/**
 * The model of a wintab whose view is fixed: its listeners hear only what is fired to them.
 */
class FixedViewModel implements WintabModel {

	private final List<ModelListener> listeners = new CopyOnWriteArrayList<ModelListener>();

	@Override
	public void addModelListener(ModelListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeModelListener(ModelListener listener) {
		listeners.remove(listener);
	}

	void fire(ModelEvent event) {
		for (ModelListener listener : listeners) {
			listener.onModelChanged(event);
		}
	}
}
