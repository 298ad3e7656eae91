package jcolumn.attached;

import javax.swing.DefaultCellEditor;

import trader.common.document.JtsTextField;

/**
 * Builds the text editor of the column once the column is configured.
 */
class AttachedOrderBetaInit implements Runnable
{
	final AttachedOrderBetaColumn column;

	AttachedOrderBetaInit(final AttachedOrderBetaColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		AttachedOrderBetaColumn.installEditor(column, new DefaultCellEditor(new JtsTextField()));
	}
}
