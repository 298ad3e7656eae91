package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import feature.selector.FeatureKey;

/**
 * Combo box whose items may need a feature: an item that is not selectable cannot be chosen, and
 * the combo can name the feature that would make it so.
 */
public class SelectorComboBox<T> extends JComboBox<T> {

	public SelectorComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	/** Whether the item may be chosen; every item may unless a subclass says otherwise. */
	public boolean isSelectable(Object element) {
		return true;
	}

	/** The feature the item needs; none unless a subclass says otherwise. */
	public FeatureKey getSelectorFor(Object element) {
		return null;
	}

	/** Replaces the items, keeping the selection where the new items still hold it. */
	@SuppressWarnings("unchecked")
	public void setModelItems(Object[] items) {
		final Object selected = getSelectedItem();
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		for (Object o : items) {
			model.addElement((T) o);
		}
		if (selected != null && model.getIndexOf(selected) >= 0) {
			model.setSelectedItem(selected);
		}
		setModel(model);
	}

	@Override
	public void setSelectedItem(Object item) {
		if (item == null || isSelectable(item)) {
			super.setSelectedItem(item);
		}
	}
}
