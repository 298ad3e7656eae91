package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a pattern with US month and day names, as the calendars show them. */
public class DateFormatter extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public DateFormatter(String pattern) {
		super(pattern, Locale.US);
	}
}
