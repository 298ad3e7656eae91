package scanner;

/**
 * Readies the scanner parameters that arrived before the scanner builds its lists from them: the
 * optional step cleans the names of the instruments and scan types (the settings can skip it),
 * the mandatory one gives the filters their permission context and drops the restricted ones.
 */
public final class ScanParameterPreprocessor
{
	private ScanParameterPreprocessor() {
	}

	/** Trims the names of the instruments and scan types; a blank name becomes none. */
	public static void preprocessOptional(ScanParameterResponse response) {
		for (ScannerListItem item : response.getInstruments()) {
			clean(item);
		}
		for (ScannerListItem item : response.getScanTypes()) {
			clean(item);
		}
	}

	/** Readies the filters: their permission context, less those whose access is restricted. */
	public static void preprocess(ScanParameterResponse response) {
		ScanParameterProcessor.prepare(response);
		ScanParameterProcessor.applyRestrictions(response);
	}

	private static void clean(ScannerListItem item) {
		item.setName(trim(item.getName()));
		item.setDisplayName(trim(item.getDisplayName()));
	}

	private static String trim(String name) {
		if (name == null) {
			return null;
		}
		String trimmed = name.trim();
		return trimmed.isEmpty() ? null : trimmed;
	}
}
