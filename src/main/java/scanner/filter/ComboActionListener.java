package scanner.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import scanner.filter.ui.ComboFilterUI;

/**
 * Tells the filter listener when a radio button of a combo field is chosen.
 */
class ComboActionListener implements ActionListener {

	private final ComboField m_field;
	private final ComboFilterUI m_facade;
	private final FilterListener m_listener;

	ComboActionListener(ComboField field, ComboFilterUI facade, FilterListener listener) {
		m_field = field;
		m_facade = facade;
		m_listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		m_field.notifyListener(m_facade, m_listener);
	}
}
