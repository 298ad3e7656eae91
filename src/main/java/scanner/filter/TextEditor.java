package scanner.filter;

import java.awt.Component;

import javax.swing.JTextField;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;

import trader.common.TraderException;

/**
 * The editor of a free-text field: its text, checked by the field, goes into the filter.
 */
class TextEditor implements FilterComponent {

	private final StringField m_field;
	private final JTextField m_text;

	TextEditor(AbstractField field, Component component, StringField owner, JTextField text) {
		m_field = owner;
		m_text = text;
	}

	public Component getComponent() {
		return m_text;
	}

	public String getValue() {
		return m_text.getText();
	}

	/** Checks the text and puts it into the filter; true when the filter changed. */
	public boolean apply(AdvancedFilter filter) throws TraderException {
		return m_field.isValid(m_text, filter);
	}
}
