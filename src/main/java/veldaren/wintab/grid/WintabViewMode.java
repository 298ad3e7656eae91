package veldaren.wintab.grid;

/**
 * How much a tabbed window shows of each row: everything, or a compact line. The flags are
 * shared by all grid windows; they stay null until a cell row sets them.
 */
public enum WintabViewMode {
	COMPACT,
	FULL;

	private static String[] flags;

	public static String[] flags() {
		return flags;
	}

	public static void setFlags(String[] newFlags) {
		flags = newFlags;
	}
}
