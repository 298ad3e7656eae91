package com.ib.nia.omed.model;

import com.ib.nia.omed.model.control.SelectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether a curve model is selected; the listeners hear of each change.
 */
public class SelectionModel {

	private final CurveModel model;
	private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
	private volatile boolean selected;

	SelectionModel(CurveModel model) {
		this.model = model;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected == selected)
			return;
		this.selected = selected;
		for (SelectionListener l : listeners)
			l.setModelSelected(model, selected);
	}

	public void addListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public void removeListener(SelectionListener listener) {
		listeners.remove(listener);
	}
}
