/*
 * Runs later to set up the editor for a delta hedging contract column. It creates the column's
 * item combo box, gives it the standard list renderer, and installs a MiscCellEditor built around
 * that same box.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.ItemComboBox;
import veldaren.ListRenderers;

class AttachedOrderDeltaHedgingInit implements Runnable
{
	final AttachedOrderDeltaHedgingContractColumn column;

	AttachedOrderDeltaHedgingInit(final AttachedOrderDeltaHedgingContractColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		// The box must be stored first, because the next two steps fetch it back through
		// getContractBox rather than keeping a local reference.
		AttachedOrderDeltaHedgingContractColumn.setContractBox(column, new ItemComboBox());
		AttachedOrderDeltaHedgingContractColumn.getContractBox(column).setRenderer(ListRenderers.STANDARD);
		AttachedOrderDeltaHedgingContractColumn.setCellEditor(column, new MiscCellEditor(AttachedOrderDeltaHedgingContractColumn.getContractBox(column), false));
	}
}
