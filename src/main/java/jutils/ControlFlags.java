package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A strict (non-lenient) date format of a pattern, for reading times from simulation input. */
public class ControlFlags extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public ControlFlags(String pattern) {
		this(pattern, Locale.US);
	}

	public ControlFlags(String pattern, Locale locale) {
		super(pattern, locale);
		setLenient(false);
	}
}
