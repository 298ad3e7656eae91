package veldaren.layout;

/**
 * The row and column sizing of a GridCellLayout, under the names its callers use.
 */
public class GridCellCollection
	extends TableSpec
{
	public GridCellCollection(int rowCount, int columnCount)
	{
		super(rowCount, columnCount);
	}

	public void defineRow(int row, int type, int size, int weight)
	{
		setRow(row, type, size, weight);
	}

	public void defineColumn(int column, int type, int size, int weight)
	{
		setColumn(column, type, size, weight);
	}

	/** Defines the column again, as a column that spanning components share. */
	public void defineColumnSpan(int column, int type, int size, int weight)
	{
		setColumn(column, type, size, weight);
	}
}
