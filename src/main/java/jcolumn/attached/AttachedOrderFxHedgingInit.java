/*
 * Runs later to set up the editor for an FX hedging contract column. It stores a new item combo
 * box on the column, gives it the standard list renderer, and installs a MiscCellEditor that wraps
 * that box.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.ItemComboBox;
import veldaren.ListRenderers;

class AttachedOrderFxHedgingInit implements Runnable
{
	final AttachedOrderFxHedgingContractColumn column;

	AttachedOrderFxHedgingInit(final AttachedOrderFxHedgingContractColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		// The next two steps read the box back through getContractBox, so it has to be stored here
		// first.
		AttachedOrderFxHedgingContractColumn.setContractBox(column, new ItemComboBox());
		AttachedOrderFxHedgingContractColumn.getContractBox(column).setRenderer(ListRenderers.STANDARD);
		AttachedOrderFxHedgingContractColumn.setCellEditor(column, new MiscCellEditor(AttachedOrderFxHedgingContractColumn.getContractBox(column), false));
	}
}
