package jmarketrules;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import jclient.Instrument2;
import jclient.OpenOrder;
import trader.common.TraderException;

/**
 * The price increments of a contract: from each price edge up to the next the price moves in
 * steps of that band's increment (e.g. 0.0001 below 1.00 and 0.01 above). The rules round,
 * shift, check, parse and format prices; a magnifier other than 1 means that the server's prices
 * are that many times the displayed ones.
 */
public class MarketRules implements MarketRule
{
	/** Double.MAX_VALUE stands for "no price" throughout the client. */
	private static final double NO_VALUE = Double.MAX_VALUE;
	private static final double EPSILON = 1e-9;

	/** A decimal rule of one cent. */
	public static final MarketRules DEFAULT = new MarketRules( 0, new double[] { 0 }, new double[] { 0.01 });

	/** Options: 0.01 below 3.00, 0.05 from there. */
	public static final MarketRules OPTION_DEFAULT = new MarketRules( 0, new double[] { 0, 3 }, new double[] { 0.01, 0.05 });

	/** Currency pairs: a twentieth of a pip. */
	public static final MarketRules CASH = new MarketRules( 0, new double[] { 0 }, new double[] { 0.00005 });

	/** Prices in 32nds. */
	public static final MarketRules FRACTIONAL = new MarketRules( 0, new double[] { 0 }, new double[] { 1.0 / 32 });

	/** The pattern of plain decimal prices. */
	public static final String DEFAULT_FORMAT = "#,##0.00########";

	/** Whole numbers with grouping. */
	public static final NumberFormat NUMBER_FORMAT = NumberFormat.getIntegerInstance( Locale.US);

	private final int id;
	private final double [] lowEdges;
	private final double [] increments;
	private final int magnifier;

	/**
	 * lowEdges ascending, starting at 0, each with the increment that applies from it up to the
	 * next edge.
	 */
	public MarketRules( int id, double [] lowEdges, double [] increments)
	{
		this( id, lowEdges, increments, 1);
	}

	public MarketRules( int id, double [] lowEdges, double [] increments, int magnifier)
	{
		if (lowEdges.length == 0  ||  lowEdges.length != increments.length)
		{
			throw new IllegalArgumentException( "edges and increments must pair up");
		}

		this.id = id;
		this.lowEdges = lowEdges.clone();
		this.increments = increments.clone();
		this.magnifier = magnifier <= 0 ? 1 : magnifier;
	}

	// ==================
	// Properties
	// ==================

	public int getId() { return id; }

	public int getMagnifier() { return magnifier; }

	public int getPriceMagnifier() { return magnifier; }

	public double multiplier() { return magnifier; }

	public int getScale() { return magnifier; }

	public boolean isScaled() { return magnifier != 1; }

	/** True for decimal rules without a magnifier, whose prices print as they are. */
	public boolean isPlain() { return !isScaled()  &&  !isFractional(); }

	/** True for rules of a contract, not one of the shared defaults. */
	public boolean hasOwnFormat() { return id != 0; }

	/** Prices in the rule's native form: plain decimal ticks, neither scaled nor fractional. */
	public boolean isNative() { return isPlain(); }

	/** A standard price format: plain ticks written without a format of the rule's own. */
	public boolean isStandard() { return isPlain()  &&  !hasOwnFormat(); }

	/** The smallest increment. */
	public double getMinTick()
	{
		double min = increments[0];

		for (double increment : increments)
		{
			min = Math.min( min, increment);
		}

		return min;
	}

	/** The smallest increment as an exact value. */
	public TickRules getKind() { return new TickRules( getMinTick()); }

	public boolean isFractional() { return TickRules.isFractional( getKind()); }

	/** True when some band needs more decimals than the largest increment. */
	public boolean hasExtraDigits() { return getDefaultDecimalPlaces() > getDecimals( maxIncrement()); }

	private double maxIncrement()
	{
		double max = increments[0];

		for (double increment : increments)
		{
			max = Math.max( max, increment);
		}

		return max;
	}

	/**
	 * The rules an algo order's offset of the type steps in: offsets are amounts from the bid, offer
	 * or midpoint, not prices, so they step in cents whatever bands the contract's prices have.
	 */
	public static MarketRules forOrderType( jibtypes.AlgoOrderType type)
	{
		return DEFAULT;
	}

	/**
	 * The rule in force at the price: one band with the increment that the rules give the price,
	 * under the rules' id and magnifier; the rule keeps the price (getPrice).
	 */
	public static MarketRules rulesFor( MarketRules rules, double price)
	{
		MarketRules rule = new MarketRules( rules.getId(), new double[] { 0 }, new double[] { rules.getIncrement( price) }, rules.getMagnifier());
		rule.price = price;
		return rule;
	}

	/** The increment of the band the price falls in; negative prices use their absolute value. */
	public double getIncrement( double price)
	{
		double p = Math.abs( price);
		double increment = increments[0];

		for (int i = 0; i < lowEdges.length; i++)
		{
			if (p >= lowEdges[i] - EPSILON)
			{
				increment = increments[i];
			}
		}

		return increment;
	}

	// ==================
	// Decimals
	// ==================

	/** The decimal places of a value, at most ten. */
	public static int getDecimals( double value)
	{
		if (Double.isNaN( value)  ||  Double.isInfinite( value)  ||  value == NO_VALUE)
		{
			return 0;
		}

		BigDecimal decimal = BigDecimal.valueOf( value).setScale( 10, RoundingMode.HALF_UP).stripTrailingZeros();

		return Math.max( 0, decimal.scale());
	}

	/** The decimal places of a precision, e.g. 6 for 1e-6. */
	public static int precision( double value)
	{
		return getDecimals( value);
	}

	public int getDefaultDecimalPlaces() { return getDecimals( getMinTick()); }

	/** The decimal places that show prices of the band the price falls in. */
	public int getDecimalPlaces( double price) { return getDecimals( getIncrement( price)); }

	public DecimalFormat getDecimalFormatter() { return decimalFormat( getDefaultDecimalPlaces()); }

	private static DecimalFormat decimalFormat( int decimals)
	{
		StringBuilder pattern = new StringBuilder( "#,##0");

		if (decimals > 0)
		{
			pattern.append( '.');

			for (int i = 0; i < decimals; i++)
			{
				pattern.append( '0');
			}
		}

		DecimalFormat format = new DecimalFormat( pattern.toString(), DecimalFormatSymbols.getInstance( Locale.US));
		format.setRoundingMode( RoundingMode.HALF_UP);
		return format;
	}

	// ==================
	// Rounding
	// ==================

	/** The price rounded to the nearest increment of its band. */
	public double roundToTick( double price)
	{
		return roundTo( price, null);
	}

	/** The price rounded up or down to an increment of its band. */
	public double roundToTick( double price, boolean up)
	{
		return roundTo( price, up);
	}

	/** The price rounded to the nearest increment of its band: roundToTick(price). */
	public double roundPrice( double price)
	{
		return roundToTick( price);
	}

	/** The price rounded up or down to an increment of its band: roundToTick(price, up). */
	public double roundPrice( double price, boolean up)
	{
		return roundToTick( price, up);
	}

	public double round( double price, boolean up)
	{
		return roundToTick( price, up);
	}

	/** The nearest price on the tick grid; no price stays no price. */
	public double normalize( double price)
	{
		return roundToTick( price);
	}

	private double roundTo( double price, Boolean up)
	{
		if (price == NO_VALUE  ||  Double.isNaN( price)  ||  Double.isInfinite( price))
		{
			return price;
		}

		BigDecimal tick = BigDecimal.valueOf( getIncrement( price));
		BigDecimal steps = BigDecimal.valueOf( price).divide( tick, 12, RoundingMode.HALF_UP);
		RoundingMode mode = up == null ? RoundingMode.HALF_UP : up ? RoundingMode.CEILING : RoundingMode.FLOOR;

		return steps.setScale( 0, mode).multiply( tick).doubleValue();
	}

	/** The price moved by the given number of increments, up or down, crossing bands tick by tick. */
	public double shiftByTicks( double price, int ticks, boolean up)
	{
		double result = roundToTick( price, !up);

		for (int i = 0; i < Math.abs( ticks); i++)
		{
			double increment = up ? getIncrement( result + EPSILON) : getIncrement( result - getIncrement( result - EPSILON) + EPSILON);
			result = BigDecimal.valueOf( result).add( BigDecimal.valueOf( up ? increment : -increment)).doubleValue();
		}

		return result;
	}

	/** True when the value is a whole number of increments. */
	public boolean isValidVariation( double value)
	{
		if (value == NO_VALUE  ||  Double.isNaN( value))
		{
			return false;
		}

		return Math.abs( roundToTick( value) - value) < EPSILON;
	}

	/** Throws with a message when the price is no price or lies off the tick grid. */
	/** validatePrice(): fails for no price or a price off the tick grid. */
	public void validate( double price, Component parent) throws TraderException
	{
		validatePrice( price, parent);
	}

	/** The tick of the band the price falls in, as tick rules. */
	public TickRules getTickRule( double price)
	{
		return new TickRules( getIncrement( price));
	}

	/** A rate (in percent) as the lending columns show it: two to four decimals and a percent sign. */
	public String formatRate( double rate, Instrument2 contract)
	{
		if (rate == Double.MAX_VALUE  ||  Double.isNaN( rate))
		{
			return "";
		}

		return new DecimalFormat( "0.00##", DecimalFormatSymbols.getInstance( Locale.US)).format( rate) + "%";
	}

	public void validatePrice( double price, Component parent) throws TraderException
	{
		if (price == NO_VALUE  ||  Double.isNaN( price))
		{
			throw new TraderException( "No price");
		}

		if (!isValidVariation( price))
		{
			throw new TraderException( "The price " + format( price) + " is not a multiple of the tick " + format( getIncrement( price)));
		}
	}

	public void validatePrice( double price, Instrument2 contract, Component parent) throws TraderException
	{
		validatePrice( price, parent);
	}

	/** count values around the center, one increment apart. */
	public double [] getChoices( double center, int count)
	{
		double [] choices = new double[Math.max( 0, count)];
		double start = roundToTick( center);

		for (int i = 0; i < choices.length; i++)
		{
			choices[i] = shiftByTicks( start, Math.abs( i - count / 2), i >= count / 2);
		}

		return choices;
	}

	public double [] buildChoices( double center, int count)
	{
		return getChoices( center, count);
	}

	// ==================
	// Formatting
	// ==================

	/** The price with the decimals of its band, or "" for no price. */
	public String format( double price)
	{
		if (price == NO_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		if (isFractional())
		{
			return new TickRules( Math.round( price / getMinTick()), Math.round( 1 / getMinTick())).toString();
		}

		return decimalFormat( getDecimalPlaces( price)).format( price);
	}

	public String format( Double price)
	{
		return price == null ? "" : format( price.doubleValue());
	}

	/** Formats with the rules when useRules is true, else as a plain number. */
	public String format( double price, Instrument2 contract, boolean useRules)
	{
		return useRules ? format( price) : formatShort( price);
	}

	@Override
	public String formatPrice( double price) { return format( price); }

	public String formatPrice( double price, Instrument2 contract) { return format( price); }
	public String formatPrice( double price, jclient.Instrument contract) { return format( price); }

	public String formatPriceFor( double price, Instrument2 contract) { return format( price); }

	/** The price without trailing zeros after the decimal point. */
	public String formatShort( double price)
	{
		if (price == NO_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		if (isFractional())
		{
			return format( price);
		}

		DecimalFormat format = decimalFormat( 0);
		format.setMaximumFractionDigits( Math.max( getDefaultDecimalPlaces(), getDecimals( price)));
		return format.format( price);
	}

	/**
	 * The price rounded in the given mode to the smallest increment (useMin) or to its band's
	 * increment, then formatted in full or, with shortForm, without trailing zeros.
	 */
	public String formatRounded( double price, RoundingMode mode, boolean useMin, boolean shortForm)
	{
		if (price == NO_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		BigDecimal tick = BigDecimal.valueOf( useMin ? getMinTick() : getIncrement( price));
		double rounded = BigDecimal.valueOf( price).divide( tick, 12, RoundingMode.HALF_UP).setScale( 0, mode).multiply( tick).doubleValue();

		return shortForm ? formatShort( rounded) : format( rounded);
	}

	public String formatPrice( double price, RoundingMode mode, boolean useMin, boolean shortForm)
	{
		return formatRounded( price, mode, useMin, shortForm);
	}

	/**
	 * The price with as many decimals as it has, rounded in the given mode to at most ten; at least
	 * the decimals of the rules unless shortForm.
	 */
	public String formatExact( double price, Instrument2 contract, boolean useRules, RoundingMode mode, boolean shortForm, boolean grouping)
	{
		if (price == NO_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		BigDecimal exact = BigDecimal.valueOf( price).setScale( 10, mode).stripTrailingZeros();
		int decimals = Math.max( 0, exact.scale());

		if (useRules  &&  !shortForm)
		{
			decimals = Math.max( decimals, getDecimalPlaces( price));
		}

		DecimalFormat format = decimalFormat( decimals);
		format.setGroupingUsed( grouping);
		format.setRoundingMode( mode);
		return format.format( exact);
	}

	public String formatWith( DecimalFormat format, double value)
	{
		return value == NO_VALUE ? "" : format.format( value);
	}

	public static String format( NumberFormat format, double value)
	{
		return value == NO_VALUE  ||  Double.isNaN( value) ? "" : format.format( value);
	}

	/** A size with thousands grouping, or "" for no size. */
	public static String formatSize( int size)
	{
		return size == Integer.MAX_VALUE ? "" : NumberFormat.getIntegerInstance( Locale.US).format( size);
	}

	public static String formatSize( int size, Instrument2 contract)
	{
		return formatSize( size);
	}

	// ==================
	// Parsing
	// ==================

	/** Reads "12.5", "1,234.5", "10 5/8" or "5/8"; NO_VALUE for empty or unreadable text. */
	public double parsePrice( String text)
	{
		return parseNumber( text);
	}

	/**
	 * Reads a price; with roundToTick, rounds it to the grid; credit prices keep their sign. Text
	 * that is no price is an error.
	 */
	public double parsePrice( String text, Instrument2 contract, boolean roundToTick, boolean credit) throws TraderException
	{
		double price = readPrice( text, roundToTick);
		if (price == NO_VALUE  &&  text != null  &&  !text.trim().isEmpty())
		{
			throw new TraderException( "Invalid price: " + text);
		}
		return price;
	}

	/** Reads a price, rounded to the grid with roundToTick; NO_VALUE for empty or unreadable text. */
	private double readPrice( String text, boolean roundToTick)
	{
		double price = parseNumber( text);

		return roundToTick  &&  price != NO_VALUE ? roundToTick( price) : price;
	}

	public double parse( String text, OpenOrder order, boolean roundToTick)
	{
		return readPrice( text, roundToTick);
	}

	/**
	 * Reads a price set against the net asset value (of the given instrument) with the formatter,
	 * rounded to the grid with roundToTick; NO_VALUE for empty or unreadable text.
	 */
	public double parseNav( String text, Instrument2 instrument, feature.tradeatsettlement.NavPriceFormatter formatter, boolean roundToTick)
	{
		if (text == null  ||  text.trim().isEmpty())
		{
			return NO_VALUE;
		}
		try
		{
			double price = formatter.parse( text, instrument);
			return roundToTick ? roundToTick( price) : price;
		}
		catch (NumberFormatException e)
		{
			return NO_VALUE;
		}
	}

	/** The price in these rules' digits, written by the formatter (as the rules write it for none). */
	public String format( double price, Instrument2 contract, belvalio.IPriceFormatter formatter)
	{
		return formatter == null ? format( price) : formatter.format( price, this);
	}

	public double parseForOrder( String text, OpenOrder order, boolean roundToTick)
	{
		return parse( text, order, roundToTick);
	}

	/** Reads a quantity; with whole, drops any fraction. */
	public double parseQuantity( String text, OpenOrder order, boolean whole)
	{
		double value = parseNumber( text);

		return whole  &&  value != NO_VALUE ? Math.floor( value) : value;
	}

	public double parseSize( String text, OpenOrder order, boolean whole)
	{
		return parseQuantity( text, order, whole);
	}

	static double parseNumber( String text)
	{
		if (text == null)
		{
			return NO_VALUE;
		}

		String s = text.trim().replace( ",", "");

		if (s.length() == 0)
		{
			return NO_VALUE;
		}

		try
		{
			return new TickRules( s).toDouble();
		}
		catch (RuntimeException e)
		{
			return NO_VALUE;
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder( "MarketRules[" + id);

		for (int i = 0; i < lowEdges.length; i++)
		{
			sb.append( ' ').append( lowEdges[i]).append( ':').append( increments[i]);
		}

		return sb.append( ']').toString();
	}

	/** The price that rulesFor made these rules for; NO_VALUE for rules of all prices. */
	private double price = NO_VALUE;

	public double getPrice() { return price; }

	/** Reads a whole size of the contract; throws with the text when it is no size. */
	public static int parseSize( String text, Instrument2 contract) throws TraderException
	{
		double value = parseNumber( text);
		if (value == NO_VALUE  ||  value < 0  ||  value != Math.floor( value)  ||  value > Integer.MAX_VALUE)
		{
			throw new TraderException( "Invalid size: " + text);
		}
		return (int) value;
	}
}
