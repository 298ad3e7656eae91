package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates in the numbered styles of the data feeds: 101 MM/dd/yyyy, 103 dd/MM/yyyy, 104 dd.MM.yyyy, 112 yyyyMMdd. */
public final class DateUtils {

	private DateUtils() {
	}

	public static String format(Date date, int style) {
		if (date == null) {
			return "";
		}
		String pattern;
		switch (style) {
		case 101: pattern = "MM/dd/yyyy"; break;
		case 103: pattern = "dd/MM/yyyy"; break;
		case 104: pattern = "dd.MM.yyyy"; break;
		default: pattern = "yyyyMMdd";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
