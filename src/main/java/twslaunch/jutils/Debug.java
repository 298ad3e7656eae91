package twslaunch.jutils;

/**
 * Whether debug output is on: the system property {@value #PROPERTY}.
 */
public final class Debug {
	public static final String PROPERTY = "twslaunch.debug";

	private Debug() {
	}

	public static boolean isEnabled() {
		return Boolean.getBoolean(PROPERTY);
	}
}
