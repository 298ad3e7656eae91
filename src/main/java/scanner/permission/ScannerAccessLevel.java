package scanner.permission;

/**
 * The access that the scanner parameters give a filter or value: open to all, or restricted to
 * users with the matching market data or research subscription.
 */
public enum ScannerAccessLevel {
	ALLOWED,
	RESTRICTED;

	/** The level that an "access" attribute of the parameters names; none or an unknown one is ALLOWED. */
	public static ScannerAccessLevel parse(String access) {
		if (access != null) {
			for (ScannerAccessLevel level : values()) {
				if (level.name().equalsIgnoreCase(access.trim())) {
					return level;
				}
			}
		}
		return ALLOWED;
	}
}
