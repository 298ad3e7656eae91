/*
 * Runs later to prepare an order side column. It stores a side cell renderer and a choice combo
 * seeded with the column's side choices, and gives the combo a SideRenderer. It then installs an
 * editor wrapping that combo.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.ChoiceComboBox;

class AttachedOrderSideInit implements Runnable
{
	final AttachedOrderSideColumn column;

	AttachedOrderSideInit(final AttachedOrderSideColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		AttachedOrderSideColumn.setSideRenderer(column, new AttachedOrderSideColumn$CellSideRenderer(null));
		AttachedOrderSideColumn.setSideCombo(column, new ChoiceComboBox(AttachedOrderSideColumn.getSideChoices()));
		// Passing null only reaches SideRenderer's package-visible constructor, which discards the
		// argument.
		AttachedOrderSideColumn.getSideCombo(column).setRenderer(new SideRenderer(null));
		AttachedOrderSideColumn.setCellEditor(column, new MiscCellEditor(AttachedOrderSideColumn.getSideCombo(column), false));
	}
}
