package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A strict date format for reading dates of a pattern. */
public class DateParser extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public DateParser(String pattern) {
		super(pattern, Locale.US);
		setLenient(false);
	}
}
