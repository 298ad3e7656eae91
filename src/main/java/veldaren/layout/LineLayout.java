package veldaren.layout;

/**
 * A LineScaleAwareLayout that starts at the left with components at their preferred widths,
 * unless told otherwise.
 */
public class LineLayout
	extends LineScaleAwareLayout
{
	public LineLayout(int gap)
	{
		this(gap, Type.REGULAR);
	}

	public LineLayout(int gap, Type type)
	{
		this(gap, type, Alignment.LEFT);
	}

	public LineLayout(int gap, Type type, Alignment alignment)
	{
		super(gap, type, alignment);
	}
}
