package jclient;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ActiveTable;
import jtable.layout.LayoutCallback;
import jtable.layout.LayoutScope;

import trader.common.data.table.DataTable;

/**
 * Hands out the layouts that column changes apply to: a table's own layout, or the global
 * layout that all tables share. A change asks for the layout and gets it through its callback,
 * which changes the column there.
 */
public class TableLayoutManager
{
	private volatile Layout globalLayout;

	public Layout getGlobalLayout() {
		return globalLayout;
	}

	public void setGlobalLayout(Layout globalLayout) {
		this.globalLayout = globalLayout;
	}

	/**
	 * Hands the callback the layout of the table's column: the table's own layout where it has
	 * one, else the global layout.
	 */
	public void apply(ActiveTable table, Column column, LayoutCallback callback) {
		callback.onLayout(layoutOf(table));
	}

	/**
	 * Hands the callback the layout of the scope: the table's own for TABLE, the global one for
	 * GLOBAL.
	 */
	public void apply(LayoutScope scope, ActiveTable table, LayoutCallback callback) {
		callback.onLayout(scope == LayoutScope.GLOBAL ? globalLayout : layoutOf(table));
	}

	private Layout layoutOf(ActiveTable table) {
		Layout own = table instanceof DataTable ? ((DataTable) table).columnLayout() : null;
		return own != null ? own : globalLayout;
	}
}
