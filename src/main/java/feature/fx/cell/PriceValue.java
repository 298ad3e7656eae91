/*
 * Turns a quoted price into three display strings (first, middle, last) alongside the raw price,
 * tick rules, indicator and executable flag. create builds values from a quote through a
 * PriceCalculator and reuses the previous value when nothing it compares has changed. All
 * quote-based construction ends in the seven-argument constructor, which picks a layout from the
 * tick rules, the display settings and the price size. Inactive or non-positive prices keep all
 * three parts empty.
 */
package feature.fx.cell;

import feature.fx.PriceDisplayConfig;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.MarketDataUnit;

import jfix.SecurityType;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

import jutils.Log;

/**
 * Price representation.
 */
public class PriceValue { 
	/**
	 * Empty parts, zero price, NONE indicator and inactive; tick rules are 1/1 and the timestamp
	 * stays 0.
	 */
	public static final PriceValue EMPTY = new PriceValue("", "", "", 0.0, feature.fx.cell.Indicator.NONE, false);

	/**
	 * The same instance as EMPTY, so an identity check against either one matches both.
	 */
	public static final PriceValue NONE = EMPTY;

	private static final double TEN = 10.0;
	private static final double HUNDRED = 100.0;
	private static final double THOUSAND = 1000.0;
	private static final double TEN_THOUSAND = 10000.0;

	/**
	 * A last part equal to this is shown as the half character for fractional security types.
	 */
	private static final String HALF_MARK = "50";

	protected static final String FRACTION_HALF_LABEL	= "1/2";

	protected static final char HALF_CHAR = (char) 189;  // '½'
	protected static final String HALF_STRING = String.valueOf(HALF_CHAR);

	private static final int DEFAULT_SCALE = 10;

	/**
	 * The three display parts, concatenated left to right; each is empty unless the price is
	 * active and positive.
	 */
	private final String first;
	private final String middle;
	private final String last;
	private final feature.fx.cell.Indicator indicator;
	private final TickRules marketRule;
	private double price;
	private final boolean active;
	/**
	 * Server time at construction when available, otherwise the local clock; create compares it
	 * with the current server time before reusing a value.
	 */
	private long timestamp;

	public String getFirst() {
		return first;
	}

	public String getMiddle() {
		return middle;
	}

	public String getLast() {
		return last;
	}

    /**
     * Returns price value.
     * 
     * @return Price value
     */
	public double getPrice() {
		return price;
	}

	/**
	 * Returns the tick rules of this price.
	 */
	public TickRules getMarketRule() {
		return marketRule;
	}

	/**
	 * Returns true if the price is valid and positive.
	 */
	public boolean isFractional() {
		return Log.isValid(price) && price > 0.0;
	}

	public feature.fx.cell.Indicator getIndicator() {
		return indicator;
	}

    /**
     * Returns the client application.
     * 
     * @return Client application object
     */
	private static ClientApp context() {
		return ClientApp.getInstance();
	}

	/**
	 * Returns EMPTY for an empty instrument, before any price or server time is read.
	 */
	public static PriceValue create(PriceValue prev_price_value, PriceQuote price_quote, QuoteModel type, PriceCalculator calculator) {
		Instrument2 model = price_quote.getInstrument();
		if (Instrument2.isEmpty(model)) {
			return EMPTY;
		}
		double priceInRawFormat;
		feature.fx.cell.Indicator indicator = feature.fx.cell.Indicator.resolve(price_quote.getInstrument(), calculator, type);
		long ts = context().getCore().getSession().getMarket().getQuoteSettings().getServerTime();
		priceInRawFormat = calculator.getPrice(type, price_quote.getInstrument());
		// Reuse requires the same server time, no reported change in the bid or ask price for this
		// side, the same indicator and the same executable flag; a null previous value always
		// yields a new object.
		if (prev_price_value != null
			&& ts == prev_price_value.timestamp
			&& !price_quote.hasChanged(type == QuoteModel.BID ? MarketDataUnit.BID_PRICE : MarketDataUnit.ASK_PRICE, priceInRawFormat, prev_price_value.price)
			&& prev_price_value.indicator == indicator
			&& prev_price_value.active == price_quote.isExecutable()) {

			return prev_price_value;
		}
		return new PriceValue(price_quote, calculator, type, priceInRawFormat, indicator);
	}

	/**
	 * Resolves the display price, the per-symbol display settings, the side's tick rules and the
	 * inversion flag, then delegates with the raw price kept separately.
	 */
	private PriceValue(PriceQuote quote, PriceCalculator calculator, QuoteModel type, double raw_price, feature.fx.cell.Indicator indicator_) {
		this(raw_price, calculator.getDisplayPrice(quote, type, raw_price), context().getCore().getSession().getMarket().getQuoteSettings().getDisplayConfig(quote.getSymbol()), indicator_, quote.isExecutable(),
				calculator.getTickRules(quote, type == QuoteModel.BID ? MarketDataUnit.BID_PRICE : MarketDataUnit.ASK_PRICE), context().getPreferences().getInversionSettings().isInversionDisabled(quote.getSymbol()));
	}

	/**
	 * Uses the raw price as the display price.
	 */
	public PriceValue(double raw_price, PriceDisplayConfig fraction_settings, feature.fx.cell.Indicator indicator_, boolean is_executable_quantity, TickRules ruleObj_, boolean doNotUsePriceInversion_) {
		this(raw_price, raw_price, fraction_settings, indicator_, is_executable_quantity, ruleObj_, doNotUsePriceInversion_);
	}

	/**
	 * Uses the default display settings.
	 */
	public PriceValue(double raw_price, feature.fx.cell.Indicator indicator_, boolean is_executable_quantity, TickRules ruleObj_, boolean doNotUsePriceInversion_) {
		this(raw_price, PriceDisplayConfig.DEFAULT, indicator_, is_executable_quantity, ruleObj_, doNotUsePriceInversion_);
	}

	/**
	 * Constructor.
	 * 
	 * @param raw_price Price value in raw format
	 * @param price_value Price value that is actually used
	 * @param settings Fraction settings
	 * @param indicator_ Indicator
	 * @param is_executable_quantity <code>true</code> - quantity can be executed, <code>false</code> - can't be executed
	 * @param ruleObj_ Market rule logic object
	 * @param doNotUsePriceInversion_ Do not use price inversion
	 */
	private PriceValue(double raw_price, double price_value, PriceDisplayConfig settings,
			feature.fx.cell.Indicator indicator_, boolean is_executable_quantity, TickRules ruleObj_, boolean doNotUsePriceInversion_) {
		active = is_executable_quantity;
		// price must be set before isFractional is called below, since that check reads it.
		price = raw_price;
		indicator = indicator_;
		marketRule = ruleObj_;

		timestamp = ClientApp.isServerTimeAvailable()
				? context().getCore().getSession().getMarket().getQuoteSettings().getServerTime()
				: System.currentTimeMillis();

		String priceInBasicFormat = "";
		String literalForAdditionalDecimalHalfPoint = "";
		String priceEntryWithAdditionalVisualMarker = "";

		// Defaults: standard scale of 1000 and no extra multiplier, changed only when the tick
		// needs extra digits.
		boolean standardScale = true;
		double scale = THOUSAND;
		double additional = 1;
		// Inactive, invalid or non-positive prices skip all formatting and keep the three empty
		// strings.
		if (active && isFractional()) {
			double delta0 = ruleObj_.getTickSize();
			double dd = log10(ruleObj_.getDenominator());
			// A tick of 1/2 or 1/4 is handled as a two-decimal tick with a whole dd, so the
			// extra-digit step below is skipped.
			if (ruleObj_.getNumerator() == 1
					&& (ruleObj_.getDenominator() == 2 || ruleObj_.getDenominator() == 4)) {
				delta0 = 0.01;
				dd = 1;
			}

			double extraDigits = 0;
			// Runs only for a non-integral log of a denominator that is a multiple of 10. Example:
			// tick 0.125 with denominator 80 gives dd of about 1.9; 0.125 × 100 = 12.5 is not
			// whole, so dd2 becomes 3 and extraDigits 1. delta0 then becomes 0.125 / 125 = 0.001,
			// scale 10000 and additional 1.
			if (dd % 1 != 0 && ruleObj_.getDenominator() % 10.0F == 0) {
				// Increase the number of digits until the tick size becomes whole
				int dd2 = (int) Math.ceil(dd);
				double delta1;
				while ((delta1 = delta0 * Math.pow(TEN, dd2)) % 1 != 0) {
					dd2++;
					extraDigits++;
				}
				dd = dd2;

				delta0 /= delta1;
				standardScale = false;
				scale *= Math.pow(TEN, extraDigits);
				additional = Math.pow(TEN, Math.max(0, extraDigits - 1));
			}

			// A non-standard format pads the display price to ceil(dd) + 1 decimals. For example,
			// 1.2345 with dd 4 becomes " 1.23450", which is left-padded to 8 characters and cut at
			// the configured end positions.
			if (!settings.isStandardFormat()) {
				// Split the padded decimal string at the configured positions
				int dd2 = (int) (Math.ceil(dd) + 1);
				String ps = price_value + "";
				int dot_index0 = ps.indexOf('.');
				if (dot_index0 == -1 && dd2 > 0) {
					ps += '.';
					dot_index0 = ps.length() - 1;
				}
				int i = ps.length() - dot_index0 - 1;
				while (i < dd2 ) {
					ps += "0";
					i++;
				}

				while (ps.length() < 8) {
					ps = " " + ps;
				}

				// The configured positions must fit inside the padded string, or substring throws.
				priceInBasicFormat = ps.substring(0, settings.getFirstEnd()).trim();
				priceEntryWithAdditionalVisualMarker = ps.substring(settings.getFirstEnd(), settings.getMiddleEnd()).trim();
				literalForAdditionalDecimalHalfPoint = ps.substring(settings.getMiddleEnd()).trim();
			}

			else {
				boolean padLast = true;
				// A fractional tick is shown as whole, numerator and "/denominator". For example,
				// denominator 32 and price 101.5 give n = 3248, so the parts are "101", "16" and
				// "/32".
				if (dd % 1 != 0) {
					literalForAdditionalDecimalHalfPoint = "/" + ruleObj_.getDenominator();

					int n = (int) Math.floor(price_value * ruleObj_.getDenominator());

					priceInBasicFormat = (n / ruleObj_.getDenominator()) + "";
					priceEntryWithAdditionalVisualMarker = (n % ruleObj_.getDenominator()) + "";
				}
				else if (delta0 >= 1) {
					priceInBasicFormat = (int) Math.floor(price_value / HUNDRED) + "";
					priceEntryWithAdditionalVisualMarker = (int) Math.floor(price_value % HUNDRED) + "";
					literalForAdditionalDecimalHalfPoint = "";
				}
				else if (delta0 < 0.01) {
					double factor = 1.0 / (scale * delta0);
					// price_value becomes the tick count divided by scale, so factor rescales it
					// back. For example, tick 0.0001 and price 1.23456 give 12346 ticks,
					// price_value about 12.346 and factor 10.
					price_value = Math.round(price_value / delta0) / scale;
					boolean shortForm = false;
					int dotIndex = 0;
					// Short form applies only at standard scale with inversion allowed. Continuing
					// that example, first becomes 1.23, middle 46 and last empty.
					if (standardScale
							&& price_value > THOUSAND * delta0 * factor
							&& !doNotUsePriceInversion_) {
						priceInBasicFormat = Math.floor(price_value * TEN / 1.0) / (TEN * factor) + "";
						priceEntryWithAdditionalVisualMarker = (int) Math.floor(Math.round(price_value * THOUSAND) % HUNDRED) + "";
						literalForAdditionalDecimalHalfPoint = "";
						shortForm = true;
					}
					else {
						priceInBasicFormat = Math.floor(price_value / 1.0) / factor + "";
						// With a factor of 100, first is padded to at least two decimals.
						if (factor == HUNDRED) {
							dotIndex = priceInBasicFormat.indexOf('.');
							if (priceInBasicFormat.length() - dotIndex < 3) {
								priceInBasicFormat = priceInBasicFormat + '0';
							}
						}
						// myth separates the digits after first: the middle part takes the higher
						// pair and the last part the lowest hundred times additional.
						double myth = TEN_THOUSAND * additional;
						priceEntryWithAdditionalVisualMarker = (int) Math.floor((Math.round(price_value * myth) % myth / (HUNDRED * additional))) + "";
						literalForAdditionalDecimalHalfPoint = (int) Math.floor((Math.round(price_value * myth) % (HUNDRED * additional))) + "";
						// With inversion disabled and an odd decimal count, a two-digit last part
						// ending in 0 drops that 0 and is not padded back.
						if (doNotUsePriceInversion_
							&& (MarketRules.getDecimals(delta0) % 2 != 0)) {
							if (literalForAdditionalDecimalHalfPoint.length() == 2
									&& literalForAdditionalDecimalHalfPoint.charAt(1) == '0') {
								literalForAdditionalDecimalHalfPoint = literalForAdditionalDecimalHalfPoint.substring(0, 1);
							}
							padLast = false;
						}
					}
					// The trailing 0 of first is dropped when first, middle and last joined do not
					// parse back to the raw price; this applies only when price_value exceeds 10
					// and the factor-100 padding was not applied.
					if (priceInBasicFormat.endsWith("0")
							&& dotIndex == 0
							&& price_value > TEN) {
						String full = priceInBasicFormat
								+ priceEntryWithAdditionalVisualMarker
								+ literalForAdditionalDecimalHalfPoint;
						if (!Log.equal((Object) Double.valueOf(Log.parseDouble(full)), (Object) Double.valueOf(raw_price))) {
							priceInBasicFormat = priceInBasicFormat.substring(0, priceInBasicFormat.length() - 1);
						}
					}
					if (shortForm) {
						// Pad the decimals up to the number of digits of the factor
						int pos = priceInBasicFormat.indexOf('.');
						// Pads first to as many decimals as factor has digits: factor 10 needs 2,
						// so "1.2" becomes "1.20".
						int length = factor == 1 ? 0 : (int) log10(factor) + 1;
						if (pos != -1) {
							while (priceInBasicFormat.substring(pos + 1).length() < length) {
								priceInBasicFormat = priceInBasicFormat + '0';
							}
						}
					}
				} else if (raw_price < THOUSAND) {
					priceInBasicFormat = (int) Math.floor(price_value / 1.0) + String.valueOf('.');
					priceEntryWithAdditionalVisualMarker = (int) Math.floor(Math.round(price_value * HUNDRED) % HUNDRED) + "";
					literalForAdditionalDecimalHalfPoint = "";
				}
				else {
					// At 1000 or above, 1234.5 gives "12", "34" and "50"; with a denominator of
					// 100, the last part becomes ".50", and a single digit such as 5 becomes
					// ".05".
					priceInBasicFormat = (int) Math.floor(price_value / HUNDRED) + "";
					priceEntryWithAdditionalVisualMarker = (int) Math.floor(price_value % HUNDRED) + "";
					literalForAdditionalDecimalHalfPoint = (int) Math.floor(Math.round(price_value * HUNDRED) % HUNDRED) + "";
					if (HUNDRED == ruleObj_.getDenominator()) {
						if (literalForAdditionalDecimalHalfPoint.indexOf('.') == -1) {
							if (literalForAdditionalDecimalHalfPoint.length() == 1) {
								literalForAdditionalDecimalHalfPoint = "0" + literalForAdditionalDecimalHalfPoint;
							}
							literalForAdditionalDecimalHalfPoint = '.' + literalForAdditionalDecimalHalfPoint;
						}
					}
				}

				// A one-digit middle part is zero-padded to two digits; the flag also gates the
				// trim below.
				boolean isHalf = priceEntryWithAdditionalVisualMarker.length() == 1;

				if (isHalf) {
					priceEntryWithAdditionalVisualMarker = '0' + priceEntryWithAdditionalVisualMarker;
				}

				if (padLast
					&& literalForAdditionalDecimalHalfPoint.length() == 1) {
					literalForAdditionalDecimalHalfPoint = '0' + literalForAdditionalDecimalHalfPoint;
				}

				int min0 = priceInBasicFormat.indexOf('.');
				// As above, a trailing 0 one place after the dot is dropped when the joined parts
				// do not parse back to the raw price.
				if (isHalf
					&& priceInBasicFormat.endsWith("0")
					&& min0 == priceInBasicFormat.length() - 2) {
					String full = priceInBasicFormat + priceEntryWithAdditionalVisualMarker + literalForAdditionalDecimalHalfPoint;
					if (!Log.equal((Object) Double.valueOf(Log.parseDouble(full)), (Object) Double.valueOf(raw_price))) {
						priceInBasicFormat = priceInBasicFormat.substring(0, priceInBasicFormat.length() - 1);
					}
				}
			}
		}
		this.first = priceInBasicFormat;
        this.middle = priceEntryWithAdditionalVisualMarker;
		// Only fractional security types can turn a "50" last part into the half character, and
		// only when the denominator is a multiple of 10.
		boolean priceIsFractional = SecurityType.FRACTIONAL.toString().equals(settings.getSecurityType());

		if (!priceIsFractional) {
			this.last = literalForAdditionalDecimalHalfPoint;
		}
		else if (Log.equal(HALF_MARK, literalForAdditionalDecimalHalfPoint)
				&& ruleObj_.getDenominator() % 10 == 0) {
	            this.last = HALF_STRING;
        }
		else {
			this.last = literalForAdditionalDecimalHalfPoint;
		}
	}

	/**
	 * Null or empty parts become empty strings, and the tick rules are fixed at 1/1.
	 */
	private PriceValue(String first_, String middle_, String last_, double price_, feature.fx.cell.Indicator indicator_, boolean is_executable_quantity) {
		active = is_executable_quantity;

		first = Log.isNotEmpty(first_) ? first_ : "";
		middle = Log.isNotEmpty(middle_) ? middle_ : "";
		last = Log.isNotEmpty(last_) ? last_ : "";
		price = price_;
        marketRule = new TickRules(1L, 1L);
		indicator = indicator_;
	}

	public static double log10(double a) {
		return Math.log10(a);
	}

	@Override
	public String toString() {
		return "Price: m_first [" + first + "]"
				+ ", m_middle [" + middle + "]"
				+ ", m_last [" + last + "]"
				+ ", m_price [" + price + "]"
				+ ", m_indicator [" + indicator + "]";
	}

}
