package veldaren.layout;

/**
 * A TableLayout under the name its callers use.
 */
public class GridSpanLayout
	extends TableLayout
{
	public GridSpanLayout(int hgap, int vgap, int rows, int columns)
	{
		super(hgap, vgap, rows, columns);
	}
}
