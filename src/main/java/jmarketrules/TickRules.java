package jmarketrules;

import java.math.BigDecimal;

/**
 * An exact number as the market rules carry it: a numerator over a denominator, e.g. a price of
 * 10 5/8 or a tick of 0.0001. Decimal input keeps its decimal places; fractional input keeps its
 * denominator.
 */
public class TickRules implements PriceRules
{
	/** The tick of a standard decimal rule: one cent. */
	public static final TickRules STANDARD = new TickRules( 1, 100);

	/** Marks a rule that is requested and not yet known. */
	public static final TickRules PENDING = new TickRules( 0, 1);

	private static final int MAX_DECIMALS = 10;

	private final long numerator;
	private final long denominator;

	/** numerator / denominator; the denominator must not be 0. */
	public TickRules( long numerator, long denominator)
	{
		if (denominator == 0)
		{
			throw new IllegalArgumentException( "denominator 0");
		}

		if (denominator < 0)
		{
			numerator = -numerator;
			denominator = -denominator;
		}

		this.numerator = numerator;
		this.denominator = denominator;
	}

	/** numerator / denominator, reduced to lowest terms when reduce is true. */
	public TickRules( int numerator, long denominator, boolean reduce)
	{
		this( reduce ? numerator / gcd( numerator, denominator) : numerator, reduce ? denominator / gcd( numerator, denominator) : denominator);
	}

	public TickRules( int value)
	{
		this( value, 1);
	}

	/** The value rounded to at most ten decimal places. */
	public TickRules( double value)
	{
		this( BigDecimal.valueOf( value).setScale( Math.min( MAX_DECIMALS, Math.max( 0, BigDecimal.valueOf( value).stripTrailingZeros().scale())), java.math.RoundingMode.HALF_EVEN));
	}

	/** Parses "12.25", "5/8" or "10 5/8". */
	public TickRules( String text)
	{
		this( parse( text));
	}

	private TickRules( TickRules other)
	{
		this( other.numerator, other.denominator);
	}

	private TickRules( BigDecimal decimal)
	{
		this( decimal.unscaledValue().longValue(), pow10( decimal.scale()));
	}

	private static TickRules parse( String text)
	{
		String s = text.trim();
		int slash = s.indexOf( '/');

		if (slash < 0)
		{
			BigDecimal decimal = new BigDecimal( s);

			return decimal.scale() < 0 ? new TickRules( decimal.setScale( 0)) : new TickRules( decimal);
		}

		long denominator = Long.parseLong( s.substring( slash + 1).trim());
		String left = s.substring( 0, slash).trim();
		int space = left.lastIndexOf( ' ');
		long whole = space < 0 ? 0 : Long.parseLong( left.substring( 0, space).trim());
		long numerator = Long.parseLong( left.substring( space + 1).trim());

		return new TickRules( whole < 0 ? whole * denominator - numerator : whole * denominator + numerator, denominator);
	}

	private static long pow10( int scale)
	{
		long result = 1;

		for (int i = 0; i < scale; i++)
		{
			result *= 10;
		}

		return result;
	}

	private static long gcd( long a, long b)
	{
		a = Math.abs( a);
		b = Math.abs( b);

		while (b != 0)
		{
			long t = a % b;
			a = b;
			b = t;
		}

		return a == 0 ? 1 : a;
	}

	public static TickRules fromValue( double value)
	{
		return new TickRules( value);
	}

	// ==================
	// Properties
	// ==================

	public long getNumerator() { return numerator; }

	public long getDenominator() { return denominator; }

	public double toDouble() { return (double)numerator / denominator; }

	public double doubleValue() { return toDouble(); }

	/** The value as a tick size. */
	public double getTickSize() { return toDouble(); }

	/** Decimal places of a decimal value; for a fraction, the places that show it to 1/denominator. */
	public int getDecimalPlaces()
	{
		int places = 0;
		long d = denominator;

		while (d > 1  &&  d % 10 == 0)
		{
			d /= 10;
			places++;
		}

		return d == 1 ? places : (int)Math.ceil( Math.log10( denominator));
	}

	public int getDisplayDecimals() { return getDecimalPlaces(); }

	public int getPrecision() { return getDecimalPlaces(); }

	/** The price on the grid of this value as a tick, rounded up or down; no price stays no price. */
	@Override
	public double round( double price, boolean up)
	{
		if (price == Double.MAX_VALUE  ||  Double.isNaN( price)  ||  numerator <= 0)
		{
			return price;
		}

		double ticks = price * denominator / numerator;
		return (up ? Math.ceil( ticks - 1e-9) : Math.floor( ticks + 1e-9)) * numerator / denominator;
	}

	/** The price with the decimal places of this value, or as a fraction of its denominator. */
	@Override
	public String formatPrice( double price)
	{
		if (price == Double.MAX_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		if (isFractional( this))
		{
			return new TickRules( Math.round( price * denominator), denominator).toString();
		}

		return BigDecimal.valueOf( price).setScale( getDecimalPlaces(), java.math.RoundingMode.HALF_UP).toPlainString();
	}

	// ==================
	// Tests
	// ==================

	/** True for a fraction whose denominator is not a power of ten. */
	public static boolean isFractional( TickRules rules)
	{
		if (rules == null)
		{
			return false;
		}

		long d = rules.denominator;

		while (d > 1  &&  d % 10 == 0)
		{
			d /= 10;
		}

		return d != 1;
	}

	/** True for a fractional value with a denominator that is a power of two. */
	public static boolean isValidFractional( TickRules rules)
	{
		return isFractional( rules)  &&  (rules.denominator & (rules.denominator - 1)) == 0;
	}

	/** True for a known value, not PENDING. */
	public static boolean isApplicable( TickRules rules)
	{
		return rules != null  &&  rules != PENDING;
	}

	/** True for a known, positive size. */
	public static boolean isValidSize( TickRules size)
	{
		return isApplicable( size)  &&  size.numerator > 0;
	}

	/** True when the text reads as a value. */
	public static boolean isSupported( String text)
	{
		if (text == null  ||  text.trim().length() == 0)
		{
			return false;
		}

		try
		{
			parse( text);
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/** The value as a double; Double.MAX_VALUE (no value) for null or PENDING. */
	/**
	 * A typed quantity: digits with optional thousands commas and a decimal part. Fractions are
	 * refused unless the contract's positions may be fractional; so are negative and blank input.
	 */
	public static double parseQuantity( String text, jclient.Instrument2 contract) throws trader.common.TraderException
	{
		String s = text == null ? "" : text.replace( ",", "").trim();
		double value;

		try
		{
			value = Double.parseDouble( s);
		}
		catch (NumberFormatException e)
		{
			throw new trader.common.TraderException( "Invalid quantity: " + text);
		}

		if (value < 0  ||  Double.isNaN( value)  ||  Double.isInfinite( value))
		{
			throw new trader.common.TraderException( "Invalid quantity: " + text);
		}

		boolean rational = contract != null  &&  contract.getSecType() != null  &&  contract.getSecType().isRational();

		if (!rational  &&  value != Math.rint( value))
		{
			throw new trader.common.TraderException( "Fractional quantity not allowed: " + text);
		}

		return value;
	}

	public static double toDouble( TickRules rules)
	{
		return isApplicable( rules) ? rules.toDouble() : Double.MAX_VALUE;
	}

	/** value rounded half-up to the given decimal places. */
	public static double round( double value, int places)
	{
		if (Double.isNaN( value)  ||  Double.isInfinite( value)  ||  value == Double.MAX_VALUE)
		{
			return value;
		}

		return BigDecimal.valueOf( value).setScale( places, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	// ==================
	// Object
	// ==================

	@Override
	public boolean equals( Object obj)
	{
		if (!(obj instanceof TickRules))
		{
			return false;
		}

		TickRules other = (TickRules)obj;

		return numerator * other.denominator == other.numerator * denominator;
	}

	@Override
	public int hashCode()
	{
		long g = gcd( numerator, denominator);

		return Long.hashCode( numerator / g) * 31 + Long.hashCode( denominator / g);
	}

	@Override
	public String toString()
	{
		if (isFractional( this))
		{
			long whole = numerator / denominator;
			long rest = Math.abs( numerator % denominator);

			return whole != 0 ? whole + " " + rest + "/" + denominator : numerator + "/" + denominator;
		}

		return BigDecimal.valueOf( numerator, getDecimalPlaces()).toPlainString();
	}
}
