package jfix;

/**
 * The price suggested for an exercise order: a limit price, or a price at which the order is
 * fixed.
 */
public class ExercisePrice
{
	private final double price;
	private final boolean limit;

	public ExercisePrice( double price, boolean limit)
	{
		this.price = price;
		this.limit = limit;
	}

	public double getPrice() { return price; }

	public boolean isLimit() { return limit; }

	@Override
	public String toString()
	{
		return (limit ? "LMT " : "") + price;
	}
}
