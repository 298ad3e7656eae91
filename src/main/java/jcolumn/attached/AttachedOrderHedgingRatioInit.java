package jcolumn.attached;

import javax.swing.DefaultCellEditor;

import trader.common.document.JtsTextField;

/**
 * Builds the text editor of the column once the column is configured.
 */
class AttachedOrderHedgingRatioInit implements Runnable
{
	final AttachedOrderHedgingRatioColumn column;

	AttachedOrderHedgingRatioInit(final AttachedOrderHedgingRatioColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		AttachedOrderHedgingRatioColumn.installEditor(column, new DefaultCellEditor(new JtsTextField()));
	}
}
