package scanner.filter;

import java.util.List;
import java.util.function.BiConsumer;

import scanner.filter.ui.FilterComponent;

/**
 * Shows the values that the filter updater hands on in a triple-combo field's combos, and tells
 * the section that the field's view changed.
 */
class FilterUpdaterListener implements BiConsumer<List<String>, List<String>> {

	private final TripleComboField m_field;
	private final FilterComponent m_view;
	private final ScannerSection m_section;

	FilterUpdaterListener(TripleComboField field, FilterComponent view, ScannerSection section) {
		m_field = field;
		m_view = view;
		m_section = section;
	}

	@Override
	public void accept(List<String> values, List<String> altValues) {
		TripleComboBoxes combos = TripleComboField.combosOf(m_field);
		List<String> shown = values != null ? values : altValues;
		if (combos != null) {
			m_field.setUpdating(true);
			try {
				combos.getFirstCombo().setSelectedIndex(0);
				if (shown != null) {
					combos.selectValue(String.join(TripleComboField.DEFAULT_SEPARATOR, shown));
				}
			} finally {
				m_field.setUpdating(false);
			}
		}
		m_field.notifyListener(m_view, m_section);
	}
}
