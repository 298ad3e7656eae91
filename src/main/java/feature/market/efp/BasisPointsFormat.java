package feature.market.efp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import belvalio.DisplayType;

import jclient.OpenOrder;

import norrivio.Attributes;
import norrivio.attribs.BasisPointsComputationType;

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

	/** The display type the order's attributes name for its basis points; NONE where they name none. */
	public static DisplayType getDisplayType(Attributes attributes) {
		BasisPointsComputationType type = attributes == null ? null : attributes.get(BasisPointsComputationType.class);
		DisplayType displayType = type == null || type.isValueEmpty() ? null : DisplayType.fromCode(type.getValue());
		return displayType == null ? DisplayType.NONE : displayType;
	}

	/**
	 * Basis points stored on an order were typed in the display type of the settings: an order that
	 * names no display type takes that one, so the value is read back as it was meant.
	 */
	public static void update(OpenOrder order) {
		Attributes attributes = order.getAttributes();
		DisplayType settings = norrivio.AttributeSettings.getInstance().getDisplaySettings().getBasisPointsDisplay();
		if (getDisplayType(attributes) == DisplayType.NONE && settings != null && settings.isBasisPointsType()) {
			BasisPointsComputationType type = attributes.find(BasisPointsComputationType.class);
			type.setValue(settings.getTypeCode());
		}
	}
}
