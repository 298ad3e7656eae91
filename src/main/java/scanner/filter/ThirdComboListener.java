package scanner.filter;

import scanner.filter.ui.FilterComponent;

/**
 * Tells the section when the user selects in the third combo of a triple-combo field.
 */
class ThirdComboListener extends FirstComboListener {

	ThirdComboListener(TripleComboField field, ScannerSection section, FilterComponent view) {
		super(field, section, view);
	}
}
