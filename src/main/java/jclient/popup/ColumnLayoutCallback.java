/*
 * Runs after a table-scoped layout change started by ColumnSelectionListener: stores the item's
 * selected state as the portfolio column option in settings, then refreshes the table model.
 */
package jclient.popup;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

import trader.common.data.table.TableComponent;

class ColumnLayoutCallback
	implements LayoutCallback
{
	final ColumnSelectionListener listener;
	
	ColumnLayoutCallback(ColumnSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLayout(Layout layout) {
		int flag = ModeFlags.getFlag();
		ColumnOptionMenuItem.client(listener.item)
			.settings().portfolioSettings().setColumnOption(
				listener.item.isSelected());
		TableComponent table = ColumnOptionMenuItem.table(listener.item);
		// With a nonzero flag, a missing table stops here after the setting has already been
		// saved.
		if (flag != 0) {
			if (table == null) {
				return;
			}
			table = ColumnOptionMenuItem.table(listener.item);
		} 
		
		table.dataTableModel().fireTableDataChanged();
	}
}
