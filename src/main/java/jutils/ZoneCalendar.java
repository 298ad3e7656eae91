package jutils;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/** A calendar in a given time zone. */
public class ZoneCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 1L;

	private ZoneCalendar(TimeZone zone) {
		super(zone);
	}

	/** Now, in the zone. */
	public static ZoneCalendar now(TimeZone zone) {
		return new ZoneCalendar(zone == null ? TimeZone.getDefault() : zone);
	}
}
