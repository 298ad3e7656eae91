package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jfix.SecurityType;

import jmarketrules.MarketRules;

/**
 * Formats the sizes that the market tables show.
 */
public final class SizeFormat {
	private SizeFormat() {
	}

	/**
	 * A size as the tables show it: in lots when asked and the contract trades in lots of more than
	 * one unit, with as many decimals as the size increment has; "" for no size (negative or
	 * Double.MAX_VALUE).
	 */
	public static String formatSize(double increment, double size, int lotSize, boolean inLots, SecurityType secType) {
		if (size < 0 || size == Double.MAX_VALUE || Double.isNaN(size)) {
			return "";
		}
		double shown = inLots && lotSize > 1 ? size / lotSize : size;
		int decimals = Math.max(0, MarketRules.getDecimals(increment));
		if (shown != Math.rint(shown)) {
			decimals = Math.max(decimals, MarketRules.getDecimals(shown));
		}
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(shown);
	}
}
