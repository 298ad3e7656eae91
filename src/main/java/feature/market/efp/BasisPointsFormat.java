package feature.market.efp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import belvalio.DisplayType;

import jclient.OpenOrder;

/**
 * Writes the rates of EFPs and of basis points orders: with two decimals, and, in the annualized
 * display, as a percentage.
 */
public class BasisPointsFormat {
	private static final String PERCENT = "%";

	private final DisplayType displayType;

	public BasisPointsFormat(DisplayType displayType) {
		this.displayType = displayType;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	/** The value followed by the suffix; blank for an unset value. */
	public String format(double value, String suffix) {
		if (value == Double.MAX_VALUE || Double.isNaN(value)) {
			return "";
		}
		String text = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
		if (displayType == DisplayType.ANNUALIZED_RATE) {
			text += PERCENT;
		}
		return suffix == null ? text : text + suffix;
	}

	/** The value of an order in the display type; no display type writes the value as it is. */
	public static String format(OpenOrder order, double value, DisplayType displayType) {
		return new BasisPointsFormat(displayType).format(value, "");
	}

	/** Typed text without the percent sign and blanks, ready to be parsed. */
	public static String normalize(String value) {
		return value == null ? null : value.replace(PERCENT, "").trim();
	}
}
