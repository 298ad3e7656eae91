package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Combo look of order type combos: separator entries of the list are drawn as separator lines.
 */
public class OrderTypeCombo$OrderTypeComboUI extends JtsComboBoxUI {

	private final JSeparator separator = new JSeparator();

	public OrderTypeCombo$OrderTypeComboUI() {
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		@SuppressWarnings("unchecked")
		final ListCellRenderer<Object> base = comboBox.getRenderer();
		final ListCellRenderer<Object> own = base != null ? base : new DefaultListCellRenderer();
		comboBox.setRenderer(new ListCellRenderer<Object>() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof SeparatorItem && index >= 0) {
					return separator;
				}
				return own.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
		});
	}
}
