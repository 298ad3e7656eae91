package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo of the blade windows, in the blade look, whose items are replaced as a list.
 */
public class BladeCombo<T> extends JComboBox<T> {

	public BladeCombo() {
		super(new DefaultComboBoxModel<T>());
		setUI(new BladeComboUI());
	}

	public BladeCombo(T[] items) {
		this();
		setItems(java.util.Arrays.asList(items));
	}

	public BladeCombo(List<T> items) {
		this();
		setItems(items);
	}

	/** Replaces the items and keeps the selection where the new items still hold it. */
	public void setItems(List<T> items) {
		final Object selected = getSelectedItem();
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		for (T item : items) {
			model.addElement(item);
		}
		if (selected != null && model.getIndexOf(selected) >= 0) {
			model.setSelectedItem(selected);
		}
		setModel(model);
		refreshLayout();
	}

	/** The selected item. */
	public Object getValue() {
		return getSelectedItem();
	}

	/** Drops any fixed preferred size and lays the combo out again, after a font or item change. */
	public void refreshLayout() {
		setPreferredSize(null);
		revalidate();
		repaint();
	}
}
