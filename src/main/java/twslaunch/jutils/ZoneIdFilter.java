package twslaunch.jutils;

/**
 * Time zone ids that are kept for compatibility only ("SystemV/...", "Etc/..."), not to be shown.
 */
public final class ZoneIdFilter {
	private ZoneIdFilter() {
	}

	public static boolean isFiltered(String id) {
		return id.startsWith("SystemV/") || id.startsWith("Etc/");
	}
}
