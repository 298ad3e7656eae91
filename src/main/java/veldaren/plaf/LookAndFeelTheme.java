package veldaren.plaf;

/**
 * Access to the active theme; the same settings as {@link LookAndFeelSettings}.
 */
public final class LookAndFeelTheme {

	private LookAndFeelTheme() {
	}

	public static LookAndFeelSettings getInstance() {
		return LookAndFeelSettings.getInstance();
	}
}
