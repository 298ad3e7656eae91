package jclient;

import java.util.List;

import jtable.basic.BranchFlags;

import trader.common.data.table.LayoutTableBase;

/**
 * What a popup menu of an order table works on: the table, its model, its rows, the rows the user
 * selected and the orders that the rows hold.
 */
public interface OrderTableContext extends ColumnContext
{
	BranchFlags getTableModel();

	LayoutTableBase getTable();

	int getRowCount();

	Position getRow(int row);

	List<Position> getSelectedRows();

	List<OpenOrder> getOrders();
}
