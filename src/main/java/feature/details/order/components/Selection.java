package feature.details.order.components;

import java.util.ArrayList;
import java.util.List;

import belvalio.OrderWizardMode;

import feature.details.order.WizardListener;
import feature.details.order.StateEvent;
import feature.details.order.structure.OrderStructure;

/**
 * What the order wizard's details show: the selected category (a structure), the wizard mode and
 * whether items are sorted by name. Its listeners hear its changes (1 the selection, 4 the selected
 * category, 9 the sort, 12 the mode) and the changes the model hands on.
 */
public class Selection {
	private final List<WizardListener> listeners = new ArrayList<WizardListener>();
	private OrderStructure selectedCategory;
	private OrderWizardMode mode = OrderWizardMode.SIMPLE;
	private boolean sorted;

	public synchronized void addListener(WizardListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(WizardListener listener) {
		listeners.remove(listener);
	}

	public boolean hasSelection() {
		return selectedCategory != null;
	}

	public OrderStructure getSelectedCategory() {
		return selectedCategory;
	}

	/** Selects the category: the listeners hear the selection (1), then the new category's items (4). */
	public void select(OrderStructure category) {
		selectedCategory = category;
		fire(new StateEvent(1, this));
		fire(new StateEvent(4, this));
	}

	public OrderWizardMode getMode() {
		return mode;
	}

	public void setMode(OrderWizardMode mode) {
		if (mode == null || mode == this.mode) {
			return;
		}
		this.mode = mode;
		fire(new StateEvent(12, this));
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
		fire(new StateEvent(9, this));
	}

	/** Tells each listener of the change. */
	public void fire(StateEvent event) {
		List<WizardListener> copy;
		synchronized (this) {
			copy = new ArrayList<WizardListener>(listeners);
		}
		for (WizardListener listener : copy) {
			listener.stateChanged(event);
		}
	}
}
