package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import trader.cm.ClientConfig;

/**
 * Option quantities shown as yields: the rate in percent (with its sign when asked); the cash
 * quantity after the currency's symbol while the yield display is off or no rate is known.
 */
public final class YieldFormat {
	private static final String PATTERN = "0.00";

	private YieldFormat() {
	}

	public static String format(ClientConfig.Switch yieldConfig, double quantity, double rate, boolean signed, String currency) {
		if (!yieldConfig.isEnabled() || rate == Double.MAX_VALUE || Double.isNaN(rate)) {
			return QuantityFormat.currencySymbol(currency) + CashFormat.format(quantity);
		}
		final String text = new DecimalFormat(PATTERN, DecimalFormatSymbols.getInstance(Locale.US)).format(rate) + "%";
		final String sign = signed && rate > 0 ? "+" : "";
		return sign + text;
	}
}
