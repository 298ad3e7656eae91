package jclient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The trading session schedule of an instrument, as the server sends it: entries of the form
 * CODE=VALUE separated by ';', such as "TZ=PST;NA=20100414~16:00;". TZ gives the time zone;
 * the other codes name a session point and its date and time.
 */
public class SessionSchedule
{
	public static final String TIME_ZONE = "TZ";

	private final Map<String, String> entries;

	private SessionSchedule(Map<String, String> entries) {
		this.entries = Collections.unmodifiableMap(entries);
	}

	/**
	 * Parses the schedule text; empty parts and parts without '=' are skipped. A null text gives
	 * an empty schedule.
	 */
	public static SessionSchedule parse(String text) {
		Map<String, String> entries = new LinkedHashMap<String, String>();
		if (text != null) {
			for (String part : text.split(";")) {
				int eq = part.indexOf('=');
				if (eq <= 0) {
					continue;
				}
				entries.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
			}
		}
		return new SessionSchedule(entries);
	}

	public String getTimeZone() {
		return entries.get(TIME_ZONE);
	}

	/**
	 * The value given for the code, or null.
	 */
	public String get(String code) {
		return entries.get(code);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : entries.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
		}
		return sb.toString();
	}
}
