package veldaren;

/**
 * Settings a table is created with.
 */
public final class TableSettings {

	/** The settings of a table that has no settings of its own. */
	public static final TableSettings DEFAULT = new TableSettings();

	private TableSettings() {
	}
}
