package veldaren.layout;

/**
 * A LineLayout under the name its callers use.
 */
public class RowLayout
	extends LineLayout
{
	public RowLayout(int gap)
	{
		super(gap);
	}
}
