package jutils;

/** Symbols as combo descriptions show them: format '(' puts the symbol in parentheses; others leave it plain. */
public final class SymbolFormat {

	private SymbolFormat() {
	}

	public static String formatSymbol(String symbol, int format) {
		return fit(symbol, format);
	}

	public static String formatLocal(String localSymbol, int format) {
		return fit(localSymbol, format);
	}

	private static String fit(String s, int format) {
		String t = s == null ? "" : s.trim();
		return format == '(' ? "(" + t + ")" : t;
	}
}
