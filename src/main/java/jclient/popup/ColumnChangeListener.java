/*
 * Starts a column-visibility change from a ColumnVisibilityItem: the main frame's layout manager
 * applies it for the item's table and column, then calls a ColumnChangeCallback holding this
 * listener, which reads the item back.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

import jcolumn.Column;

class ColumnChangeListener
implements ActionListener
{
	final ColumnVisibilityItem item;
	
	ColumnChangeListener(ColumnVisibilityItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// An item without a column does nothing.
		if (ColumnVisibilityItem.column(item) != null) {
			ClientApp.instance().mainFrame().layoutManager().apply(
					ColumnVisibilityItem.table(item), 
					(Column) ColumnVisibilityItem.column(item), new ColumnChangeCallback(this));
		}
	}
}
