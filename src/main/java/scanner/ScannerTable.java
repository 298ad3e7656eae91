package scanner;

import java.awt.Component;
import java.awt.Point;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.sort.SortableColumn;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.event.TableColumnModelEvent;
import jtable.layout.IColumnType;

/**
 * The table of a scanner page: the rows of its PositionModel, made for a scanner's source (the
 * scanner's settings, or the mosaic page that holds it). The scanner orders the rows itself while
 * sorting is disabled; otherwise the columns sort them.
 */
public class ScannerTable extends CustomTable {

	private final ScannerTabable m_tabable;
	private volatile boolean m_sortingEnabled = true;

	/**
	 * @param tabable the source the table is made for: the scanner's settings or the page that
	 *        holds it
	 */
	public ScannerTable(PositionModel model, ScannerTabable tabable) {
		super(model);
		m_tabable = tabable;
	}

	/** The source the table was made for; subclasses name its type. */
	public ScannerTabable tabable() {
		return m_tabable;
	}

	/** Lets the columns sort the rows, or keeps the scanner's own order. */
	public void sortingEnabled(boolean enabled) {
		m_sortingEnabled = enabled;
	}

	public boolean sortingPossible() {
		return m_sortingEnabled;
	}

	/** Whether the column sorts the rows: any column, while sorting is possible. */
	public boolean sortingAllowed(SortableColumn column) {
		return sortingPossible();
	}

	/** The rows keep the scanner's order while sorting is not possible. */
	@Override
	public void sortRows(Comparator<?> comparator) {
		if (sortingPossible()) {
			super.sortRows(comparator);
		}
	}

	/**
	 * Lays the table out again: the columns when the scan's columns changed (structure), the rows
	 * (rows), the view moved to the selected row (selection), and the table redrawn (repaint).
	 */
	public void updateScannerLayout(boolean structure, boolean rows, boolean selection, boolean repaint) {
		if (getModel() instanceof AbstractTableModel) {
			AbstractTableModel model = (AbstractTableModel) getModel();
			if (structure) {
				if (m_layoutUpdater == null) {
					m_layoutUpdater = createTableLayoutUpdater();
				}
				if (m_layoutUpdater != null) {
					m_layoutUpdater.updateLayout();
				}
				model.fireTableStructureChanged();
			} else if (rows) {
				model.fireTableDataChanged();
			}
		}
		if (selection) {
			scrollToSelection();
		}
		if (repaint) {
			repaint();
		}
	}

	public FontType getFontType() {
		return FontType.SCANNER;
	}

	private TableLayoutUpdater m_layoutUpdater;
	private volatile Position m_location;
	private final ScannerPopup m_popup = new ScannerPopup();

	/** What lays the columns out again when the scan's columns change; null keeps them as they are. */
	protected TableLayoutUpdater createTableLayoutUpdater() {
		return null;
	}

	/** The application whose parts (the scan manager among them) the table uses. */
	public ClientApp control() {
		return ClientApp.getInstance();
	}

	/** Makes the row the table's location: it is kept and scrolled into view. */
	public void loc(Position row) {
		m_location = row;
		int index = row == null || page() == null ? -1 : page().findRow(row.getInstrument());
		if (index >= 0) {
			scrollRectToVisible(getCellRect(index, 0, true));
		}
	}

	/** The row the table was last located at, or null. */
	public Position locatedRow() {
		return m_location;
	}

	/** The popup of a result row's instrument. */
	public ScannerPopup scannerPopup() {
		return m_popup;
	}

	/** Shows the ticker popup of the table for a result row's instrument. */
	public class ScannerPopup {
		public void show(Component invoker, Instrument2 instrument, Point point) {
			createTickerPopupMenuOnDemand();
			tickerPopupMenu().setInstrument(instrument);
			tickerPopupMenu().show(invoker, point.x, point.y);
		}
	}

	// the selection kept over a refresh of the rows, and the header shown while the mouse is over

	private volatile Position[] m_lastSelection = new Position[0];

	/**
	 * The selected rows; while a refresh of the rows lost the selection, the rows of the Positions
	 * selected before that are still there.
	 */
	protected int[] getOrRestoreSelectedRows(int[] selected) {
		Position[] last = m_lastSelection;
		if (selected.length > 0 || last == null || last.length == 0 || page() == null) {
			return selected;
		}
		List<Integer> rows = new ArrayList<Integer>();
		for (Position position : last) {
			int row = page().findPositionRow(position);
			if (row >= 0 && row < getRowCount()) {
				rows.add(convertRowIndexToView(row));
			}
		}
		int[] restored = new int[rows.size()];
		for (int i = 0; i < restored.length; i++) {
			restored[i] = rows.get(i);
		}
		return restored;
	}

	/** The selected Positions, which are kept for a refresh of the rows that loses them. */
	protected Position[] getOrRestoreSelectedRowObjects(Position[] selected) {
		if (selected != null && selected.length > 0) {
			m_lastSelection = selected;
		}
		return selected;
	}

	/** Selects the kept rows again, then opens the cell editor of the selected row again. */
	protected void restoreSelectionAndCellEditor() {
		int[] rows = getOrRestoreSelectedRows(new int[0]);
		if (getSelectionModel().isSelectionEmpty() && rows.length > 0) {
			for (int row : rows) {
				getSelectionModel().addSelectionInterval(row, row);
			}
		}
		super.restoreCellEditor();
	}

	@Override
	public void clearSelection() {
		m_lastSelection = new Position[0];
		super.clearSelection();
	}

	/** The columns of the layout were moved or changed: the table is redrawn in them. */
	protected void layoutChanged() {
		updateScannerLayout(false, false, false, true);
	}

	@Override
	public void columnMoved(TableColumnModelEvent e) {
		super.columnMoved(e);
		if (e.getFromIndex() != e.getToIndex()) {
			layoutChanged();
		}
	}

	/** Sorts the rows by the sort column of the table's sorter. */
	public void sort() {
		pageSorter().apply();
	}

	/**
	 * Shows the header of the column group only while the mouse is over the table, and for the
	 * delay (in milliseconds) after it left.
	 */
	public void addShowHeaderListener(int delay, IColumnType columns) {
		if (columns != IColumnType.TICKER_COLUMNS || getTableHeader() == null) {
			return;
		}
		final javax.swing.Timer hide = new javax.swing.Timer(delay, e -> getTableHeader().setVisible(false));
		hide.setRepeats(false);
		getTableHeader().setVisible(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				hide.stop();
				getTableHeader().setVisible(true);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				hide.restart();
			}
		});
	}
}
