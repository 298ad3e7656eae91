package veldaren.layout;

/**
 * A TableLayout whose sizing is reached as its cells.
 */
public class GridCellLayout
	extends TableLayout
{
	public GridCellLayout(int hgap, int vgap)
	{
		this(hgap, vgap, 0, 0);
	}

	public GridCellLayout(int hgap, int vgap, int rows, int columns)
	{
		super(hgap, vgap, new GridCellCollection(rows, columns));
	}

	public GridCellCollection cells()
	{
		return (GridCellCollection)getSpec();
	}
}
