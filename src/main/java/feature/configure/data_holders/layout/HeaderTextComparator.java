package feature.configure.data_holders.layout;

import java.util.Comparator;

import jcolumn.Column;

/**
 * Orders columns by their header text, ignoring case.
 */
class HeaderTextComparator implements Comparator<Column> {
	@Override
	public int compare(Column a, Column b) {
		return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getHeaderText()), String.valueOf(b.getHeaderText()));
	}
}
