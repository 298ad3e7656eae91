package scanner.filter.ui;

import scanner.AdvancedFilter;

/**
 * The editor of a field whose component shows a value of the advanced filter and puts the value
 * the user sets back into it.
 */
public interface FieldEditor extends FilterComponent {

	/** Shows the value the filter holds for the field. */
	void bind(AdvancedFilter filter);

	/** Puts the value the component holds into the filter; true when the filter changed. */
	boolean apply(AdvancedFilter filter);
}
