package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How the quantities of a contract are written and read: whole or with decimals, grouped.
 */
public class QuantityFormat {
	public static final QuantityFormat WHOLE = new QuantityFormat(0);

	private final int m_decimals;

	public QuantityFormat(int decimals) {
		m_decimals = decimals;
	}

	public int getDecimals() { return m_decimals; }

	/** The quantity grouped, with up to this format's decimals; blank when unset. */
	public String format(double quantity) {
		if (quantity == Double.MAX_VALUE || Double.isNaN(quantity)) {
			return "";
		}
		StringBuilder pattern = new StringBuilder("#,##0");
		if (m_decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < m_decimals; i++) {
				pattern.append('#');
			}
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(quantity);
	}

	/**
	 * The quantity of a typed text; group separators and a trailing K (thousands) or M (millions)
	 * are read. Double.MAX_VALUE for text that is no quantity.
	 */
	public static double parse(String text) {
		if (text == null) {
			return Double.MAX_VALUE;
		}
		String s = text.trim().replace(",", "").toUpperCase(Locale.US);
		double factor = 1;
		if (s.endsWith("K")) {
			factor = 1000;
			s = s.substring(0, s.length() - 1).trim();
		} else if (s.endsWith("M")) {
			factor = 1000000;
			s = s.substring(0, s.length() - 1).trim();
		}
		try {
			return Double.parseDouble(s) * factor;
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** The symbol of the currency that cash quantities are typed in. */
	public static String currencySymbol(String currency) {
		return CurrencySymbols.getSymbol(currency);
	}
}
