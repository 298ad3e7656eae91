package twslaunch.jutils;

import java.util.TimeZone;

/**
 * The time zone the user chose for showing times; the system's by default.
 */
public final class TimeSettings {
	public static volatile TimeZone timeZone = TimeZone.getDefault();

	private TimeSettings() {
	}
}
