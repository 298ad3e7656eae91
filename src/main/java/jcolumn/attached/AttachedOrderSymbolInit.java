/*
 * Deferred setup for AttachedOrderSymbolColumn. It creates the lookup listener and the quote combo
 * with a contract renderer, and installs an editor around the combo. It may also set the shared
 * side-column flags.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.ItemComboBox;
import veldaren.contract.ContractListRenderer;
import veldaren.contract.ContractTextProvider;

import jutils.Log;

class AttachedOrderSymbolInit implements Runnable
{
	final AttachedOrderSymbolColumn column;

	AttachedOrderSymbolInit(final AttachedOrderSymbolColumn column)
	{
		this.column = column;
	}

	public @Override
	void run()
	{
		// The listener is created first; it holds this task so it can find the column's box later.
		AttachedOrderSymbolColumn.setQuoteListener(column, new QuoteSelectionListener(this));
		AttachedOrderSymbolColumn.setQuoteBox(column, new ItemComboBox());
		AttachedOrderSymbolColumn.getQuoteBox(column).setRenderer(new ContractListRenderer(new ContractTextProvider()));
		AttachedOrderSymbolColumn.setCellEditor(column, new MiscCellEditor(AttachedOrderSymbolColumn.getQuoteBox(column), true));
		// Flags are set only when a Log instance exists. Any non-null array, here five empty
		// slots, switches the flag-dependent branches in the column, the renderers and the
		// listener.
		if (Log.getInstance() != null)
		{
			AttachedOrderSideColumn.setFlags(new String[5]);
		}
	}
}
