package scanner.filter;

import java.awt.Component;

import scanner.filter.ui.ComboFilterUI;

/**
 * The view of a combo field over its drop-down or radio buttons.
 */
class ComboFieldView extends ComboFilterUI {

	private final AbstractField m_field;

	ComboFieldView(AbstractField field, Component component, LinkGroupFilterField link, FilterComboBox combo) {
		super(component, combo);
		m_field = field;
	}

	public AbstractField getField() {
		return m_field;
	}
}
