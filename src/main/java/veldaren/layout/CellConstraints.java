package veldaren.layout;

/**
 * TableConstraints under the name its callers use.
 */
public class CellConstraints
	extends TableConstraints
{
	public CellConstraints(int row, int rowSpan, int column, int columnSpan, int hAlign, int vAlign)
	{
		super(row, rowSpan, column, columnSpan, hAlign, vAlign);
	}
}
