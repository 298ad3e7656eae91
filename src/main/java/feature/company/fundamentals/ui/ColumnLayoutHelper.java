/*
 * Fixes the fundamentals scanner's column set. Ticker columns are reordered to follow
 * LayoutConstants.TICKER_COLUMN_IDS, and the column ids 76, 77 and 78 are added or removed as a
 * group.
 */
package feature.company.fundamentals.ui;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.LayoutConstants;
import jcolumn.TickerColumns;

import scanner.Columns;
import scanner.ScannerColumnLayout;
import scanner.ScannerColumnsSource;

class ColumnLayoutHelper extends ScannerColumnLayout
{
	final FundamentalsScannerView$FundamentalsScannerTable view;
	/**
	 * Constructor.
	 */
	ColumnLayoutHelper(FundamentalsScannerView$FundamentalsScannerTable this_, CustomTable table, ScannerColumnsSource columns)
	{
		super(table, columns);
		view = this_;
	}

	@Override
	protected void addTickerColumns(TickerColumns columnsBar)
	{
		// Found columns take consecutive positions from 0, and a missing id uses no position, so
		// ids [a, b, c] with b absent put a at 0 and c at 1. When the flag is not set, the loop
		// leaves after its first lookup.
		boolean guard = ReportHtmlTable.isFlagSet();
		int i = 0;
		int[] ids = LayoutConstants.TICKER_COLUMN_IDS;
		for (int length = ids.length, k = 0; k < length;)
		{
			Column col = columnsBar.findColumn(ids[k]);
			if (guard)
			{
				if (col != null)
				{
					columnsBar.moveColumn(col, i++);
				}
				++k;
			}
			if (!guard) break;
		}
	}

	@Override
	protected void addColumns(Columns columnsBar)
	{
		// When the flag is not clear, a null bar gets nothing, and otherwise all three ids are
		// added, 78 and 76 before 77. When the flag is clear, only 77 is added.
		boolean guard = ReportHtmlTable.isFlagClear();
		if (!guard)
		{
			if (columnsBar == null) return;
			columnsBar.addColumn(78);
			columnsBar.addColumn(76);
		}
		columnsBar.addColumn(77);
	}

	@Override
	protected void removeTickerColumns(TickerColumns columnBar)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		if (!guard)
		{
			if (columnBar == null) return;
			columnBar.removeColumn(78);
			columnBar.removeColumn(77);
		}
		columnBar.removeColumn(76);
	}
}
