package scanner;

import jclient.CustomTable;

import jcolumn.Layout;
import jcolumn.TickerColumns;

/**
 * Lays out a scanner table's columns: the scan's own columns leave the ticker columns, the ticker
 * columns are put in their order, then the scan's columns get the columns the table adds to them.
 * Subclasses say which columns move.
 */
public abstract class ScannerColumnLayout implements TableLayoutUpdater {

	private final CustomTable m_table;
	private final ScannerColumnsSource m_columns;

	protected ScannerColumnLayout(CustomTable table, ScannerColumnsSource columns) {
		m_table = table;
		m_columns = columns;
	}

	@Override
	public void updateLayout() {
		Layout layout = m_table.columnLayout();
		if (layout != null) {
			TickerColumns ticker = layout.tickerColumns();
			removeTickerColumns(ticker);
			addTickerColumns(ticker);
		}
		addColumns(m_columns == null ? null : m_columns.getScanColumns());
	}

	protected abstract void addTickerColumns(TickerColumns columnsBar);

	protected abstract void addColumns(Columns columnsBar);

	protected abstract void removeTickerColumns(TickerColumns columnBar);
}
