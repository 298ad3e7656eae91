package solleza;

import org.jfree.data.Range;

/**
 * A range of chart values, from a lower to an upper bound, such as the domain an indicator shows.
 */
public class ValueRange extends Range
{
	private static final long serialVersionUID = 1L;

	public ValueRange(double lower, double upper)
	{
		super(lower, upper);
	}
}
