package feature.tradeatsettlement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import jutils.Log;

/**
 * Writes and reads prices that are set against the net asset value: blank when unset, in the
 * market rules' format where there are rules.
 */
public enum NavPriceFormatter {
	INSTANCE;

	public String format(double price, MarketRules rules) {
		if (!Log.isValid(price)) {
			return "";
		}
		return rules == null ? Log.formatPrice(price) : rules.format(price);
	}

	/** The price with the given number of decimals, rounded half up. */
	public String format(double price, int precision) {
		if (!Log.isValid(price)) {
			return "";
		}
		return BigDecimal.valueOf(price).setScale(Math.max(0, precision), RoundingMode.HALF_UP).toPlainString();
	}

	/** The price of a typed text; group separators are read. Throws NumberFormatException otherwise. */
	public double parse(String text, Instrument2 instrument) {
		return Double.parseDouble(text.trim().replace(",", ""));
	}
}
