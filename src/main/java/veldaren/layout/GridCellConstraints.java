package veldaren.layout;

/**
 * TableConstraints under the name its callers use.
 */
public class GridCellConstraints
	extends TableConstraints
{
	public GridCellConstraints(int row, int rowSpan, int column, int columnSpan)
	{
		super(row, rowSpan, column, columnSpan);
	}

	public GridCellConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign)
	{
		super(row, rowSpan, column, columnSpan, hAlign, vAlign);
	}
}
