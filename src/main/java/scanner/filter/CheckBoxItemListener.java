package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells the filter listener when the state of a combo field's tri-state check box changes.
 */
class CheckBoxItemListener implements ItemListener {

	private final ComboField m_field;
	private final CheckBoxFieldView m_facade;
	private final FilterListener m_listener;

	CheckBoxItemListener(ComboField field, CheckBoxFieldView facade, FilterListener listener) {
		m_field = field;
		m_facade = facade;
		m_listener = listener;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		m_field.notifyListener(m_facade, m_listener);
	}
}
