package veldaren.layout;

/**
 * TableConstraints under the name its callers use.
 */
public class GridSpanConstraints
	extends TableConstraints
{
	public GridSpanConstraints(int row, int rowSpan, int column, int columnSpan)
	{
		super(row, rowSpan, column, columnSpan);
	}

	public GridSpanConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign)
	{
		super(row, rowSpan, column, columnSpan, hAlign, vAlign);
	}
}
