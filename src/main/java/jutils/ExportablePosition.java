package jutils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date format of a pattern with US names, for exported calendar columns. */
public class ExportablePosition extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public ExportablePosition(String pattern) {
		super(pattern, Locale.US);
	}
}
