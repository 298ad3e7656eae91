package jmarketrules;

/**
 * An order or execution quantity, which may be fractional.
 */
public class Quantity extends Amount
{
	public static final Quantity ZERO = new Quantity( 0);

	/** No quantity. */
	public static final Quantity UNSET = new Quantity( Double.MAX_VALUE);

	public Quantity( int value)
	{
		super( value);
	}

	public Quantity( double value)
	{
		super( value);
	}

	/** The quantity in whole units, as an order's size takes it. */
	public int value()
	{
		return intValue();
	}

	public static boolean isUnset( Quantity quantity)
	{
		return quantity == null  ||  !quantity.isSet();
	}

	/** True for a set quantity that is not negative. */
	public static boolean isValid( Quantity quantity)
	{
		return !isUnset( quantity)  &&  quantity.doubleValue() >= 0;
	}

	/** True for a set quantity with a fraction. */
	public static boolean isFractional( Quantity quantity)
	{
		return !isUnset( quantity)  &&  quantity.doubleValue() != Math.rint( quantity.doubleValue());
	}
}
