package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.filter.ui.FilterComponent;

/**
 * Tells the section when the user selects in the first combo of a triple-combo field; changes
 * made while the field fills its combos from the filter are not reported.
 */
class FirstComboListener implements ItemListener {

	private final TripleComboField m_field;
	private final ScannerSection m_section;
	private final FilterComponent m_view;

	FirstComboListener(TripleComboField field, ScannerSection section, FilterComponent view) {
		m_field = field;
		m_section = section;
		m_view = view;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && !m_field.isUpdating()) {
			m_field.notifyListener(m_view, m_section);
		}
	}
}
