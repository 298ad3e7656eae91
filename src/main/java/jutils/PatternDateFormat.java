package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a user-chosen pattern with US names. */
public class PatternDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public PatternDateFormat(String pattern) {
		super(pattern, Locale.US);
	}
}
