package twslaunch.jutils;

/**
 * The names of the application's threads: each carries a common prefix, so that a thread dump
 * tells them from the platform's.
 */
public final class ThreadNames {
	public static final String PREFIX = "tws-";

	private ThreadNames() {
	}

	public static String format(String name) {
		return name == null ? PREFIX + "thread" : name.startsWith(PREFIX) ? name : PREFIX + name;
	}
}
