/*
 * Runs later to prepare a hedging type column. It stores a type cell renderer and a choice combo
 * box on the column, gives the combo a HedgingTypeRenderer, and installs an editor wrapping that
 * combo.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.ChoiceComboBox;

class AttachedOrderHedgingTypeInit implements Runnable
{
	final AttachedOrderHedgingTypeColumn column;

	AttachedOrderHedgingTypeInit(final AttachedOrderHedgingTypeColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		AttachedOrderHedgingTypeColumn.setTypeRenderer(column, new AttachedOrderHedgingTypeColumn$TypeCellRenderer(null));
		AttachedOrderHedgingTypeColumn.setTypeCombo(column, new ChoiceComboBox());
		// The null argument only picks the package-visible constructor; HedgingTypeRenderer
		// ignores it.
		AttachedOrderHedgingTypeColumn.getTypeCombo(column).setRenderer(new HedgingTypeRenderer(null));
		AttachedOrderHedgingTypeColumn.installEditor(column, new MiscCellEditor(AttachedOrderHedgingTypeColumn.getTypeCombo(column), false));
	}
}
