package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a pattern with US names. */
public class SimpleDateFormatter extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public SimpleDateFormatter(String pattern) {
		super(pattern, Locale.US);
	}
}
