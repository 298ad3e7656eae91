package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a pattern with US names, for exported calendar columns. */
public class UsDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public UsDateFormat(String pattern) {
		super(pattern, Locale.US);
	}
}
