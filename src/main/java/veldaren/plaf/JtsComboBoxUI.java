package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * ComponentContainer box look of the application. Besides the Metal look it gives access to the selection of
 * the popup list, which moves ahead of the combo's own selection while the user browses.
 */
public class JtsComboBoxUI extends MetalComboBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new JtsComboBoxUI();
	}

	private JList<?> popupList() {
		return popup != null ? popup.getList() : null;
	}

	/** Index selected in the popup list; the combo's own index when there is no popup yet. */
	public int getSelectedIndex() {
		final JList<?> list = popupList();
		return list != null ? list.getSelectedIndex() : comboBox.getSelectedIndex();
	}

	/** Selects the index in the popup list, and in the combo while the popup is closed. */
	public void setSelectedIndex(int index) {
		final JList<?> list = popupList();
		if (list != null) {
			list.setSelectedIndex(index);
			list.ensureIndexIsVisible(index);
		}
		if (list == null || !comboBox.isPopupVisible()) {
			comboBox.setSelectedIndex(index);
		}
	}

	/** The value selected in the popup list, or the combo's selected item. */
	public Object getPopupSelection() {
		final JList<?> list = popupList();
		return list != null && list.getSelectedIndex() >= 0 ? list.getSelectedValue() : comboBox.getSelectedItem();
	}
}
