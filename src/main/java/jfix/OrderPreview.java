package jfix;

/**
 * One line of an order's what-if preview: a name with the amount it has now and the estimate
 * after the order; Double.MAX_VALUE when the server sent none.
 */
public class OrderPreview
{
	private final String name;
	private final double amount;
	private final double estimate;

	public OrderPreview( String name, double amount, double estimate)
	{
		this.name = name;
		this.amount = amount;
		this.estimate = estimate;
	}

	public String getName() { return name; }

	public double getAmount() { return amount; }

	public double getEstimate() { return estimate; }

	public boolean hasAmount() { return amount != Double.MAX_VALUE; }

	public boolean hasEstimate() { return estimate != Double.MAX_VALUE; }

	@Override
	public String toString() { return name + " " + amount + " -> " + estimate; }
}
