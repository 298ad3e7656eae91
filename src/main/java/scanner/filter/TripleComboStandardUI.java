package scanner.filter;

import java.awt.Component;

import scanner.filter.ui.FilterComponent;

/**
 * The view of a triple-combo field shown with its three combos; its value is the selection of
 * the levels joined by the separator.
 */
class TripleComboStandardUI implements FilterComponent {

	private final TripleComboField m_field;
	private final Component m_component;

	TripleComboStandardUI(AbstractField field, Component component, TripleComboField owner) {
		m_field = owner;
		m_component = component;
	}

	public Component getComponent() {
		return m_component;
	}

	public String getValue() {
		TripleComboBoxes combos = m_field.getCombos();
		return combos == null ? m_field.getValue() : TripleComboField.buildValue(combos, false);
	}
}
