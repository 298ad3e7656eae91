package app.bits;

/**
 * A price or size of a book entry as the coded updates send it: a whole part and a decimal part,
 * or a whole number alone.
 */
public class CodedBookValue
{
	private final double	whole;
	private final double	decimal;

	private CodedBookValue(double whole, double decimal)
	{
		this.whole = whole;
		this.decimal = decimal;
	}

	/** A whole number, such as a size. */
	public static CodedBookValue fromInt(int value)
	{
		return new CodedBookValue(value, 0);
	}

	/** A price sent as its whole part and its decimal part. */
	public static CodedBookValue fromDoubles(double whole, double decimal)
	{
		return new CodedBookValue(whole, decimal);
	}

	@Override
	public String toString()
	{
		return Double.toString(this.whole + this.decimal);
	}
}
