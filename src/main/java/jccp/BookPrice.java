package jccp;

/**
 * A price (or size) of a depth book entry: one value, or two (value and secondary) for prices
 * sent in two parts. Single values are in ticks.
 */
public class BookPrice
{
	private final double value;
	private final double secondary;

	/** A value in one part: parts must be 1. */
	public BookPrice( int parts, int value)
	{
		this( value, Double.MAX_VALUE);
	}

	public BookPrice( double value, double secondary)
	{
		this.value = value;
		this.secondary = secondary;
	}

	public double getValue() { return value; }

	/** The second part, or Double.MAX_VALUE for a value in one part. */
	public double getSecondary() { return secondary; }

	/** The value in ticks times the tick size. */
	public double toPrice( double tick) { return value * tick; }

	@Override
	public String toString() { return secondary == Double.MAX_VALUE ? Double.toString( value) : value + "|" + secondary; }
}
