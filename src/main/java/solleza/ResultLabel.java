package solleza;

import org.jfree.data.Range;

/**
 * A range of chart values, from a lower to an upper bound, such as the domain an indicator shows.
 */
public class ResultLabel extends Range
{
	private static final long serialVersionUID = 1L;

	public ResultLabel(double lower, double upper)
	{
		super(lower, upper);
	}
}
