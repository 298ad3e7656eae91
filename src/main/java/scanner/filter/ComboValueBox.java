package scanner.filter;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import veldaren.ExtComboBox;

import trader.common.ui.ListComboModel;

/**
 * Drop-down of a combo field: it lists the field's values by their display names, each with its
 * tooltip, and selects one of them.
 */
public class ComboValueBox extends ExtComboBox<String> implements FilterComboBox {

	private final ComboField m_field;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ComboValueBox(ComboField field, ListComboModel model, ListCellRenderer<Object> renderer) {
		super(model);
		m_field = field;
		setRenderer(renderer != null ? renderer : new ValueRenderer());
		if (field.isNarrowField()) {
			setPrototypeDisplayValue("XXXXXXXXXX");
		}
	}

	public ComboField getField() {
		return m_field;
	}

	/** The selected value of the field, null when none is. */
	public ComboValue getValue() {
		Object item = getSelectedItem();
		return item instanceof ComboValue ? (ComboValue) item : null;
	}

	/** Shows a value by its display name and its tooltip. */
	private static class ValueRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			String text = value instanceof ComboValue ? ((ComboValue) value).getDisplayName() : value == null ? "" : String.valueOf(value);
			super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			setToolTipText(value instanceof ComboValue ? ((ComboValue) value).getTooltip() : null);
			return this;
		}
	}
}
