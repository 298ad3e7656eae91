package feature.market;

import java.util.HashMap;
import java.util.Map;

/**
 * The symbols of currencies by their ISO codes: $ for USD, and the code itself for a currency
 * without a symbol of its own.
 */
public final class CurrencySymbols {
	private static final Map<String, String> SYMBOLS = new HashMap<String, String>();

	static {
		SYMBOLS.put("USD", "$");
		SYMBOLS.put("CAD", "C$");
		SYMBOLS.put("AUD", "A$");
		SYMBOLS.put("NZD", "NZ$");
		SYMBOLS.put("HKD", "HK$");
		SYMBOLS.put("SGD", "S$");
		SYMBOLS.put("EUR", "\u20ac");
		SYMBOLS.put("GBP", "\u00a3");
		SYMBOLS.put("JPY", "\u00a5");
		SYMBOLS.put("CNH", "\u00a5");
		SYMBOLS.put("CNY", "\u00a5");
		SYMBOLS.put("INR", "\u20b9");
		SYMBOLS.put("KRW", "\u20a9");
		SYMBOLS.put("ILS", "\u20aa");
		SYMBOLS.put("CHF", "CHF");
	}

	private CurrencySymbols() {
	}

	/** The symbol of the currency; the code for one without a symbol, "" for no code. */
	public static String getSymbol(String currency) {
		if (currency == null) {
			return "";
		}
		String symbol = SYMBOLS.get(currency.trim().toUpperCase());
		return symbol == null ? currency.trim() : symbol;
	}

	public static String get(String currency) {
		return getSymbol(currency);
	}

	public static String symbolFor(String currency) {
		return getSymbol(currency);
	}
}
