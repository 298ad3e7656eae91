package scanner.filter.ui;

import ji18n.Language;

import jutils.Log;

/**
 * The section titles that filter rows show above their fields, by the title key of the filter.
 */
public final class FilterTitles {

	private FilterTitles() {
	}

	/** The text of the title key; null for a filter without one. */
	public static String resolve(String titleKey) {
		return Log.isNotEmpty(titleKey) ? Language.translate(titleKey) : null;
	}
}
