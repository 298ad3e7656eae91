package solleza;

/**
 * The key of a chart's data subscription: two keys are equal when they name the same data.
 */
public final class SubscriptionKey
{
	private final String name;

	public SubscriptionKey(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SubscriptionKey && name.equals(((SubscriptionKey) o).name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
