package scanner.filter.ui;

import java.awt.Component;

import scanner.filter.ComboValue;
import scanner.filter.FilterComboBox;

/**
 * The view of a combo field: the field's component and the choice (drop-down or radio buttons)
 * in it; its value is the code of the selected ComboValue.
 */
public class ComboFilterUI implements FilterComponent {

	private final Component m_component;
	private final FilterComboBox m_combo;

	public ComboFilterUI(Component component, FilterComboBox combo) {
		m_component = component;
		m_combo = combo;
	}

	public Component getComponent() {
		return m_component;
	}

	/** The code of the selected value, null when none is selected. */
	public String getValue() {
		Object item = m_combo.getSelectedItem();
		return item instanceof ComboValue ? ((ComboValue) item).getCode() : null;
	}
}
