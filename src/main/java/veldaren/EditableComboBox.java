package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Editable combo box that remembers the values entered: committed values are offered, most recent
 * first, by every combo of this kind that initialises its items afterwards.
 */
public class EditableComboBox extends JComboBox<Object> {

	/** How many values are remembered. */
	public static final int HISTORY_SIZE = 10;

	private static final List<Object> HISTORY = new ArrayList<Object>();

	public EditableComboBox() {
		super(new DefaultComboBoxModel<Object>());
	}

	/** Fills the combo with the remembered values. */
	public void initItems() {
		final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
		synchronized (HISTORY) {
			for (Object o : HISTORY) {
				model.addElement(o);
			}
		}
		setModel(model);
	}

	/** Remembers the current value, typed or chosen, at the top of the list. */
	public void commitSelection() {
		Object value = isEditable() ? getEditor().getItem() : getSelectedItem();
		if (value == null || value.toString().trim().isEmpty()) {
			return;
		}
		value = value.toString().trim();
		synchronized (HISTORY) {
			HISTORY.remove(value);
			HISTORY.add(0, value);
			while (HISTORY.size() > HISTORY_SIZE) {
				HISTORY.remove(HISTORY.size() - 1);
			}
		}
		initItems();
		setSelectedItem(value);
	}
}
