package scanner.sidecar;

import jutils.ArString;

/**
 * Reads the options of a sidecar content's scan ("a,b,c") as the list of options its tabable keeps.
 */
final class OptionConverter {

	private OptionConverter() {
	}

	static ArString convert(String options) {
		ArString list = new ArString();
		if (options == null) {
			return list;
		}
		for (String option : options.split(",")) {
			if (!option.trim().isEmpty()) {
				list.add(option.trim());
			}
		}
		return list;
	}
}
