package veldaren.switchcomponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ArString;

/**
 * The selection of a multi-choice switch as the list of the chosen values; each change is passed
 * to the selection listeners with the selection before and after it.
 */
public class SwitchItemModel {

	private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
	private ArString selection = new ArString();

	public ArString getSelection() {
		return selection.copy();
	}

	public void setSelection(ArString newSelection) {
		ArString old = selection;
		selection = newSelection.copy();
		for (SelectionListener l : listeners) {
			l.selectionChanged(old.copy(), selection.copy());
		}
	}

	public void addSelectionListener(SelectionListener l) {
		listeners.add(l);
	}

	public void removeSelectionListener(SelectionListener l) {
		listeners.remove(l);
	}
}
