package veldaren.table;

/**
 * Whether price editors offer wand values (prices picked from the market data of the row). It is
 * on unless turned off.
 */
public final class WandSettings {

	private static volatile boolean enabled = true;

	private WandSettings() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}
}
