package scanner.filter;

import java.awt.Component;

import veldaren.spinner.JtsSpinner;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;

import trader.common.TraderException;

/**
 * The editor of a number field shown as a spinner: its text, checked by the field, goes into the
 * filter under the field's name.
 */
class SpinnerEditor implements FilterComponent {

	private final SpinnerDoubleField m_field;
	private final JtsSpinner m_spinner;

	SpinnerEditor(AbstractField field, Component component, SpinnerDoubleField owner, JtsSpinner spinner) {
		m_field = owner;
		m_spinner = spinner;
	}

	public Component getComponent() {
		return m_spinner;
	}

	public String getValue() {
		return m_spinner.getText();
	}

	/** Checks the text and puts it into the filter; true when the filter changed. */
	public boolean apply(AdvancedFilter filter) throws TraderException {
		String text = m_spinner.getText();
		if (!AbstractField.isBlank(text)) {
			m_field.validate(text, m_spinner.getEditor());
		}
		return filter.applyValue(m_field.getName(), text);
	}
}
