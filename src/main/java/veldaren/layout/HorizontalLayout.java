package veldaren.layout;

/**
 * A LineLayout under the name its callers use.
 */
public class HorizontalLayout
	extends LineLayout
{
	public HorizontalLayout(int gap)
	{
		super(gap);
	}
}
