package jclient;

import java.util.List;

import jtable.basic.ActiveTable;
import jtable.basic.AutoResizeTableColumns;
import jtable.basic.TableColumnResizer;

/**
 * Sizes the columns of a layout table when the resize registry gets to it: every row is
 * measured, and the ignored columns keep their widths.
 */
class LayoutColumnsCallback implements Runnable
{
	private final AutoColumnWidthTable owner;
	private final List<String> ignoreLayoutColumns;
	private final ActiveTable table;
	private final AutoResizeTableColumns.Mode mode;

	LayoutColumnsCallback(AutoColumnWidthTable owner, List<String> ignoreLayoutColumns, ActiveTable table, AutoResizeTableColumns.Mode mode) {
		this.owner = owner;
		this.ignoreLayoutColumns = ignoreLayoutColumns;
		this.table = table;
		this.mode = mode;
	}

	@Override
	public void run() {
		// The owner sends layout tables back here, so the base sizing runs on a plain resizer.
		ActiveTable target = table != null ? table : owner.getTable();
		new TableColumnResizer(target).resizeColumns(target, true, ignoreLayoutColumns, mode, null);
	}
}
