/*
 * Reacts to a ColumnOptionMenuItem click by asking the layout manager to apply a table-scope
 * layout to the item's table, with a ColumnLayoutCallback that saves the option afterwards.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.Column;

import jtable.layout.LayoutScope;

class ColumnSelectionListener
implements ActionListener
{
	final ColumnOptionMenuItem item;
	
	ColumnSelectionListener(ColumnOptionMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int state = ModeFlags.getState();
		Column column = ColumnOptionMenuItem.column(item);
		// A zero state with no column returns here.
		if (state == 0) {
			if (column == null) {
				return;
			}
			column = ColumnOptionMenuItem.column(item);
		}		
		
		// Columns that are not table scoped leave the click without effect.
		if (column.isTableScoped()) {
			ColumnOptionMenuItem.layoutManager().apply(LayoutScope.TABLE,
					ColumnOptionMenuItem.table(item), new ColumnLayoutCallback(this));
		}				
	}
}
