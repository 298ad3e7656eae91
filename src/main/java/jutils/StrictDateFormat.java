package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A strict (non-lenient) date format of a pattern, for reading times from simulation input. */
public class StrictDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public StrictDateFormat(String pattern) {
		this(pattern, Locale.US);
	}

	public StrictDateFormat(String pattern, Locale locale) {
		super(pattern, locale);
		setLenient(false);
	}
}
