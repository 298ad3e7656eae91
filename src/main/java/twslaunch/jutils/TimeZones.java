package twslaunch.jutils;

import java.util.TimeZone;

/**
 * The time zone that dates are shown in, so that every date string of the client agrees.
 */
public class TimeZones {
	public static final TimeZone DEFAULT = TimeZone.getDefault();
}
