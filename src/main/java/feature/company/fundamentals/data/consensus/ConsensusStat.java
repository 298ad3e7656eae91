package feature.company.fundamentals.data.consensus;

/**
 * A reported (actual) value.
 */
public class ConsensusStat
{
	private final double value;

	public ConsensusStat(double value)
	{
		this.value = value;
	}

	public double value()
	{
		return value;
	}
}
