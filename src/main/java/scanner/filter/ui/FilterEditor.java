package scanner.filter.ui;

import scanner.filter.AbstractFilter;

/**
 * A sidecar row that edits one filter; a filter that is also a template input is shown but may
 * not be selected.
 */
public interface FilterEditor {

	AbstractFilter getFilter();

	void setSelectable(boolean selectable);
}
