package scanner.filter;

import scanner.filter.ui.FilterComponent;

/**
 * Tells the section when the user selects in the second combo of a triple-combo field.
 */
class SecondComboListener extends FirstComboListener {

	SecondComboListener(TripleComboField field, ScannerSection section, FilterComponent view) {
		super(field, section, view);
	}
}
