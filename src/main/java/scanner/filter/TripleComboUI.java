package scanner.filter;

import java.awt.Component;

import scanner.filter.ui.FilterComponent;

/**
 * The view of a triple-combo field in the custom (compact) filter view: the field's component
 * and the value the field holds.
 */
class TripleComboUI implements FilterComponent {

	private final TripleComboField m_field;
	private final Component m_component;

	TripleComboUI(AbstractField field, Component component, TripleComboField owner) {
		m_field = owner;
		m_component = component;
	}

	public Component getComponent() {
		return m_component;
	}

	public String getValue() {
		return m_field.getValue();
	}
}
