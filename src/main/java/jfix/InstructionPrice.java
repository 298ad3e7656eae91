package jfix;

/**
 * The price of an exercise instruction: a value, and whether it is a limit (exercise only up to
 * it) or a fixed price. EMPTY stands for no price.
 */
public final class InstructionPrice
{
	public static final InstructionPrice EMPTY = new InstructionPrice( null, false);

	private final Double value;
	private final boolean limited;

	public InstructionPrice( Double value, boolean limited)
	{
		this.value = value;
		this.limited = limited;
	}

	public static boolean isEmpty( InstructionPrice price)
	{
		return price == null  ||  price.value == null;
	}

	public Double getValue() { return value; }

	public boolean isLimited() { return value != null  &&  limited; }

	public boolean isFixed() { return value != null  &&  !limited; }

	@Override
	public boolean equals( Object other)
	{
		if (!(other instanceof InstructionPrice))
		{
			return false;
		}

		InstructionPrice that = (InstructionPrice)other;

		return limited == that.limited  &&  (value == null ? that.value == null : value.equals( that.value));
	}

	@Override
	public int hashCode()
	{
		return (value == null ? 0 : value.hashCode()) * 2 + (limited ? 1 : 0);
	}

	@Override
	public String toString()
	{
		return value == null ? "" : (limited ? "LMT " : "") + value;
	}
}
