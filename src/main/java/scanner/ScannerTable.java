package scanner;

import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

import feature.font.FontType;

import jclient.CustomTable;
import jclient.PositionModel;

import jcolumn.sort.SortableColumn;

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
}
