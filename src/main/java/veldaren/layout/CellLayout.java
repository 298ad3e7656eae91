package veldaren.layout;

/**
 * A TableLayout that starts with no rows or columns: they are added as its grid sets them or as
 * components use them.
 */
public class CellLayout
	extends TableLayout
{
	public CellLayout(int hgap, int vgap)
	{
		super(hgap, vgap, 0, 0);
	}
}
