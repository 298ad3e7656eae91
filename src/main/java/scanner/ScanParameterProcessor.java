package scanner;

import java.util.ArrayList;
import java.util.List;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

/**
 * Readies the scanner parameters for a scan: a user without full scanner access loses the filters
 * that need a permission, and every filter learns the parameters' context.
 */
public final class ScanParameterProcessor
{
	private ScanParameterProcessor() {
	}

	/** Drops the filters whose access is restricted. */
	public static void applyRestrictions(ScanParameterResponse response) {
		FilterList filters = response.getFilters();
		List<AbstractFilter> restricted = new ArrayList<AbstractFilter>();
		for (AbstractFilter filter : filters) {
			if (filter.getPermissions() != null && filter.getPermissions().isRestricted()) {
				restricted.add(filter);
			}
		}
		filters.removeAll(restricted);
	}

	/** Gives each filter the context of its permission, so that restrictions follow that context. */
	public static void prepare(ScanParameterResponse response) {
		for (AbstractFilter filter : response.getFilters()) {
			if (filter.getPermissions() != null) {
				filter.initContext(filter.getPermissions().getContext());
			}
		}
	}
}
