/*
 * Finishes a column-visibility change once the layout manager has applied it: resolves the menu
 * item's column, shows or hides it to match the item's check mark, and refreshes the table model;
 * ColumnChangeListener creates it and hands it to the layout manager.
 */
package jclient.popup;

import jcolumn.KeyedColumn;
import jcolumn.Layout;
import jcolumn.SimpleColumn;

import jtable.layout.LayoutCallback;

import trader.common.data.table.TableComponent;

class ColumnChangeCallback
	implements LayoutCallback
{
	final ColumnChangeListener listener;
	
	ColumnChangeCallback(ColumnChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLayout(Layout layout) {
		int flag = ModeFlags.getState();
		SimpleColumn col = ColumnVisibilityItem.column(listener.item);
		
		// With a zero state the item's column is swapped for the layout's column with the same
		// key, so the change lands on the layout's instance; a column without a key resolves to
		// null and nothing changes.
		if (flag == 0) {
			col = col 
					instanceof KeyedColumn 
						? (SimpleColumn) 
								layout.lookupColumn(((KeyedColumn) ColumnVisibilityItem.column(listener.item)).getKey()) : null;
		}
		
		if (col != null) {
			if (ColumnVisibilityItem.isChecked(listener.item)) {
				col.show();
					
				if (flag != 0) {
					col.hide();
				}
			} else {						
				col.hide();
			}
				
			TableComponent table = ColumnVisibilityItem.table(listener.item);
			// A zero state with no table stops after the column change, skipping the model
			// refresh.
			if (flag == 0) {
				if (table == null) {
					return;
				}
				table = ColumnVisibilityItem.table(listener.item);
			}
			
			// fireTableDataChanged makes the table redraw every row against the new column set.
			table.dataTableModel().fireTableDataChanged();
		}		
	}
	
}
