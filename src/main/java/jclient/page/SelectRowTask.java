/*
 * Runnable that selects a row in the page view and, when the page model has a table, also selects
 * that row's first cell.
 */
package jclient.page;

import jclient.CustomTable;
import jclient.PositionModel;

class SelectRowTask implements Runnable {
	final PageSpreadHandler owner;
	final int row;
	final PositionModel page; 
	SelectRowTask(final PageSpreadHandler owner, final int row, final PositionModel page) {
		this.owner = owner;
		this.row = row;
		this.page = page;
	}
	
	@Override
	public void run() {
		SpreadHost.getApp(owner.host).getPageView().selectRow(row);
		final CustomTable table = page.getTable();
		if (table == null) return;
		page.getTable().selectCell(row, 0);
	}
}
