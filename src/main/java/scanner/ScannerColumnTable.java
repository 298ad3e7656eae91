package scanner;

import java.awt.Component;

import javax.swing.JTable;

import jclient.Position;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The table model of a scanner's rows, laid out by its row layout: it knows the tabable it serves
 * and which columns the rows need data for, and keeps the part of the rows that shows.
 */
public class ScannerColumnTable extends ColumnTable {

	private final ScannerTabable m_tabable;
	private volatile Layout m_appliedLayout;
	private volatile int m_firstVisibleRow;
	private volatile int m_horizontalOffset;

	public ScannerColumnTable(Layout rowLayout, ScannerTabable tabable) {
		super(rowLayout);
		m_tabable = tabable;
	}

	public ScannerTabable getTabable() {
		return m_tabable;
	}

	/** True for the tables of the sidecar scanner. */
	protected boolean isSidecarTable() {
		return false;
	}

	/** A hook that the table's subclasses fill in; the base does nothing here. */
	protected void noop() {
	}

	/** The layout the rows are shown in: the last one applied, else the row layout. */
	public Layout getCurrentLayout() {
		Layout applied = m_appliedLayout;
		return applied != null ? applied : getLayout();
	}

	/** The columns whose data the rows need: the ticker columns of the current layout. */
	public Columns getRequiredColumns() {
		Layout layout = getCurrentLayout();
		return layout == null ? null : layout.tickerColumns();
	}

	/** Shows the rows in the layout's columns. */
	public void applyLayout(Layout layout) {
		m_appliedLayout = layout;
		fireTableStructureChanged();
	}

	/** Colors the cell's component as the table colors a selected or an unselected row. */
	public void customizeRenderer(JTable table, Component component, Position position, Column column, int row,
			int selectedRow, boolean selected, boolean focused) {
		component.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
		component.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
	}

	/** An update of the rows is complete: the rows are redrawn with their new values. */
	public void updateCompleted() {
		if (getRowCount() > 0) {
			fireTableRowsUpdated(0, getRowCount() - 1);
		}
	}

	/** The table scrolled: remembers the first row that shows and how far it scrolled sideways. */
	public void onVisibleRangeChanged(JTable table, int firstVisibleRow, int horizontalOffset, boolean selected) {
		m_firstVisibleRow = firstVisibleRow;
		m_horizontalOffset = horizontalOffset;
	}

	public int getFirstVisibleRow() {
		return m_firstVisibleRow;
	}

	public int getHorizontalOffset() {
		return m_horizontalOffset;
	}
}
