package veldaren.layout;

/**
 * TableConstraints under the name its callers use.
 */
public class GridTableConstraints
	extends TableConstraints
{
	public GridTableConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign)
	{
		super(row, rowSpan, column, columnSpan, hAlign, vAlign);
	}
}
