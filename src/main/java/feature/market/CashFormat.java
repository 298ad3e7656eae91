package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Cash quantities: grouped, with two decimals; blank when unset.
 */
public final class CashFormat {
	private static final String PATTERN = "#,##0.00";

	private CashFormat() {
	}

	public static String format(double quantity) {
		if (quantity == Double.MAX_VALUE || Double.isNaN(quantity)) {
			return "";
		}
		return new DecimalFormat(PATTERN, DecimalFormatSymbols.getInstance(Locale.US)).format(quantity);
	}
}
