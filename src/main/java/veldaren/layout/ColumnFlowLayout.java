package veldaren.layout;

/**
 * A WrapLayout whose items are columns of one width.
 */
public class ColumnFlowLayout
	extends WrapLayout
{
	public void setColumnWidth(int columnWidth)
	{
		setItemWidth(columnWidth);
	}
}
