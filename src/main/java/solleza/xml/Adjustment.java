package solleza.xml;

/**
 * A price adjustment at a time (a split or a dividend): prices before it are multiplied by its
 * factor to compare with prices after it.
 */
public class Adjustment extends Event
{
	private double factor = 1;
	private String type;

	public double getFactor()
	{
		return factor;
	}

	/** What caused it, as the result names it. */
	public String getType()
	{
		return type;
	}

	void setFactor(double factor)
	{
		this.factor = factor;
	}

	void setType(String type)
	{
		this.type = type;
	}
}
