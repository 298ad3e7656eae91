package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import feature.selector.FeatureKey;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Combo box in the application's combo look. Items a subclass reports as not enabled cannot be
 * selected; an item may carry the key of the feature it needs.
 */
public class JtsComboBox<T> extends JComboBox<T> {

	public JtsComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	public JtsComboBox(T[] items) {
		super(new DefaultComboBoxModel<T>(items));
	}

	@Override
	public void updateUI() {
		setUI(new JtsComboBoxUI());
	}

	/** Whether the item may be selected; all items may unless a subclass says otherwise. */
	public boolean isItemEnabled(Object item) {
		return true;
	}

	/** The feature the item needs, shown with it; none unless a subclass says otherwise. */
	public FeatureKey getItemDetail(Object item) {
		return null;
	}

	@Override
	public void setSelectedItem(Object item) {
		if (item == null || isItemEnabled(item)) {
			super.setSelectedItem(item);
		}
	}

	public void appendItem(T item) {
		addItem(item);
	}

	@SuppressWarnings("unchecked")
	public T getSelectedValue() {
		return (T) getSelectedItem();
	}

	public void selectValue(Object value) {
		setSelectedItem(value);
	}

	public void selectItem(Object item) {
		setSelectedItem(item);
	}

	/** Selects the index where it is in range. */
	public void selectIndex(int index) {
		if (index >= 0 && index < getItemCount()) {
			setSelectedIndex(index);
		}
	}
}
