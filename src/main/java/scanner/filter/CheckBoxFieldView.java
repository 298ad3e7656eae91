package scanner.filter;

import java.awt.Component;

import scanner.filter.ui.CheckBoxUI;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.TriStateCheckBoxPanel$TriState;

/**
 * The view of a true/false combo field shown as a tri-state check box: checked is "true",
 * crossed is "false", and the third state is the field's remaining value.
 */
class CheckBoxFieldView implements FilterComponent {

	private final ComboField m_field;
	private final Component m_component;
	private final CheckBoxUI m_box;

	CheckBoxFieldView(AbstractField field, Component component, ComboField owner, CheckBoxUI box) {
		m_field = owner;
		m_component = component;
		m_box = box;
	}

	public Component getComponent() {
		return m_component;
	}

	/** The code of the value that the check box state stands for. */
	public String getValue() {
		TriStateCheckBoxPanel$TriState state = m_box.getState();
		for (ComboValue value : ComboField.valuesOf(m_field)) {
			if (ComboField.toTriState(value) == state) {
				return value.getCode();
			}
		}
		return null;
	}
}
