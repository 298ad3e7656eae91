package jutils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** A decimal format of a pattern with US symbols. */
public class DecimalFormatter extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	/** Grouped, up to eight decimals. */
	public DecimalFormatter() {
		this("#,##0.########");
	}

	public DecimalFormatter(String pattern) {
		super(pattern, DecimalFormatSymbols.getInstance(Locale.US));
	}
}
