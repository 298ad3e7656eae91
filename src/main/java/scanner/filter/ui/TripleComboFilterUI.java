package scanner.filter.ui;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.FilterPanel;
import scanner.filter.ScannerSection;
import scanner.filter.TripleComboField;
import scanner.filter.TripleComboFilter;
import scanner.filter.ui.IFilterUI.FilterView;

/**
 * The view of a triple-combo filter in the filter panel: it builds its field's view there and
 * binds an updater that shows the filter's values in it.
 */
public class TripleComboFilterUI implements FilterComponent {

	private final TripleComboField m_field;
	private final FilterComponent m_fieldView;
	private final FilterUpdater m_updater = new FilterUpdater();

	public TripleComboFilterUI(FilterView view, TripleComboFilter filter, FilterPanel panel, AdvancedFilter advFilter, ScannerSection section) {
		m_field = filter.getTripleField();
		m_fieldView = m_field.createUI(view, panel, advFilter, section);
		panel.register(filter, m_field.getComponent());
		m_field.bindUpdater(m_updater, advFilter, section, m_fieldView);
	}

	public Component getComponent() {
		return m_field.getComponent();
	}
}
