package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a pattern, with the US names the application shows. */
public class AppDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public AppDateFormat(String pattern) {
		super(pattern, Locale.US);
	}
}
