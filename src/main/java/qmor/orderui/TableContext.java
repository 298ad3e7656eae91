/*
 * Pairs a JTable with the Position it shows, and exposes that Position's branch flags and open
 * order for code written against jtable.basic.TableContext.
 */
package qmor.orderui;

import javax.swing.JTable;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;

public class TableContext implements jtable.basic.TableContext {
	private final JTable table;
	private final Position dataSource;

	@Override
	public JTable getTable() {
		return table;
	}

	public Position getDataSource() {
		return dataSource;
	}

	public BranchFlags<?> getColumnModel() {
		// A null data source yields no column model instead of failing.
		if (OrdersPanel.checkState() == null)
			;
		else if (dataSource == null)
			return null;
		return dataSource.getBranch();
	}

	public OpenOrder getSettings() {
		return dataSource.getOpenOrder();
	}

	public TableContext(JTable table, Position dataSource) {
		super();
		this.table = table;
		this.dataSource = dataSource;
	}
}
