package veldaren.layout;

/**
 * A TableLayout under the name its callers use.
 */
public class GridTableLayout
	extends TableLayout
{
	public GridTableLayout(int hgap, int vgap, int rows, int columns)
	{
		super(hgap, vgap, rows, columns);
	}
}
