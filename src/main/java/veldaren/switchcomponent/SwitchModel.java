package veldaren.switchcomponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The items of a switch and which of them are selected. Subclasses decide how a selection affects
 * the others; the buttons of one switch share the model's selection group, through which they
 * select and deselect items.
 */
public abstract class SwitchModel {

	private final List<SwitchItem> items = new ArrayList<SwitchItem>();
	private final List<SwitchItem> selected = new ArrayList<SwitchItem>();
	private final EventListenerList listeners = new EventListenerList();
	private final SelectionGroup selectionGroup = new SelectionGroup(this);

	public void addItem(SwitchItem item) {
		items.add(item);
	}

	public int getItemCount() {
		return items.size();
	}

	public SwitchItem getItem(int index) {
		return items.get(index);
	}

	/** The selected items, in the order they were selected. */
	public List<SwitchItem> getSelectedItems() {
		return Collections.unmodifiableList(selected);
	}

	public boolean isSelected(SwitchItem item) {
		return selected.contains(item);
	}

	public SelectionGroup getSelectionGroup() {
		return selectionGroup;
	}

	/** Selects or deselects the item; listeners hear of each change. */
	public void setSelected(SwitchItem item, boolean on) {
		if (on == selected.contains(item)) {
			return;
		}
		if (on) {
			beforeSelect(item);
			selected.add(item);
		} else {
			if (!canDeselect(item)) {
				selectionGroup.sync();
				return;
			}
			selected.remove(item);
		}
		selectionGroup.sync();
		fireChanged();
	}

	protected void beforeSelect(SwitchItem item) {
	}

	protected boolean canDeselect(SwitchItem item) {
		return true;
	}

	protected void clearSelection() {
		selected.clear();
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(ChangeListener.class, l);
	}

	protected void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners.getListeners(ChangeListener.class)) {
			l.stateChanged(e);
		}
	}

	/**
	 * The buttons of one switch: a button switched by the user passes the change to the model, and
	 * each change of the model's selection is shown on every button.
	 */
	public static class SelectionGroup {

		private final SwitchModel model;
		private final List<SwitchButton> buttons = new ArrayList<SwitchButton>();

		SelectionGroup(SwitchModel model) {
			this.model = model;
		}

		void add(SwitchButton button) {
			buttons.add(button);
			button.setSelected(model.isSelected(button.getItem()));
		}

		void switched(SwitchButton button) {
			model.setSelected(button.getItem(), button.isSelected());
		}

		void sync() {
			for (SwitchButton b : buttons) {
				b.setSelected(model.isSelected(b.getItem()));
			}
		}
	}
}
