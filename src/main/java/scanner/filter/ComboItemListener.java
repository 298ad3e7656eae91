package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.filter.ui.ComboFilterUI;

/**
 * Tells the filter listener when a value is selected in a combo field's drop-down.
 */
class ComboItemListener implements ItemListener {

	private final ComboField m_field;
	private final ComboFilterUI m_facade;
	private final FilterListener m_listener;

	ComboItemListener(ComboField field, ComboFilterUI facade, FilterListener listener) {
		m_field = field;
		m_facade = facade;
		m_listener = listener;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			m_field.notifyListener(m_facade, m_listener);
		}
	}
}
