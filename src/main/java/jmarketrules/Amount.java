package jmarketrules;

/**
 * A number of shares or units; Double.MAX_VALUE stands for no amount.
 */
public class Amount
{
	private final double value;

	public Amount( double value)
	{
		this.value = value;
	}

	public double doubleValue() { return value; }

	/** The value without its fraction. */
	public int intValue() { return (int) value; }

	/** True when there is an amount. */
	public boolean isSet() { return value != Double.MAX_VALUE  &&  !Double.isNaN( value); }

	@Override
	public boolean equals( Object obj)
	{
		return obj != null  &&  obj.getClass() == getClass()  &&  Double.compare( value, ((Amount)obj).value) == 0;
	}

	@Override
	public int hashCode() { return Double.hashCode( value); }

	@Override
	public String toString()
	{
		return !isSet() ? "" : value == Math.rint( value) ? Long.toString( (long)value) : Double.toString( value);
	}
}
