package jclient;

import jtable.basic.IColumn;

/**
 * How a row of an exercise or contract table colours its cells, as the rows name it.
 */
public enum ECRow$RowColoringRule implements IColumn.CellColoringRule
{
	/** A delayed or frozen quote may show its own background. */
	DELAYED_FROZEN_BG_ALLOWED;

	@Override
	public boolean frozen()
	{
		return true;
	}
}
