package feature.blotter.entry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Position;
import jclient.RowBase;

import jcolumn.Layout;

import jtable.layout.ColumnMode;
import jtable.layout.LayoutTableModel;
import jtable.layout.LayoutType;
import jtable.row.RowTable;

import trader.common.data.table.ContentRow;
import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.InputAcceptor;

/**
 * The rows of the blotter's entry table: a blank row to type a symbol in, or the rows of the order
 * (and the RFQ) being entered. The first column takes the typed symbol, which goes to the input
 * acceptor.
 */
public class EntryTableModel extends LayoutTableModel implements RowTable {
	private final LayoutType type;
	private final InputAcceptor inputAcceptor;
	private final List<ContentRow> rowListeners = new CopyOnWriteArrayList<ContentRow>();
	private boolean updatesEnabled = true;

	public EntryTableModel(Layout layout, LayoutType type, InputAcceptor inputAcceptor, boolean visible) {
		super(layout, ColumnMode.BOTH, visible);
		this.type = type;
		this.inputAcceptor = inputAcceptor;
	}

	public LayoutType getType() {
		return type;
	}

	public Layout getLayout() {
		return layoutModel().getLayout();
	}

	public void addRow(RowBase row) {
		super.addRow(row);
		fireRowsChanged();
	}

	public void clearRows() {
		removeAllRows();
		fireRowsChanged();
	}

	public RowBase getRow(int row) {
		return (RowBase) getRowAt(row);
	}

	public boolean contains(Position position) {
		for (int row = 0; row < getRowCount(); row++) {
			if (getRowAt(row) == position) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The RFQ row (the row whose contract is a request for quote), or null; the listener is told
	 * from now on when the rows change.
	 */
	public Position findRow(ContentRow listener) {
		if (!rowListeners.contains(listener)) {
			rowListeners.add(listener);
		}
		for (int row = 0; row < getRowCount(); row++) {
			if (getRow(row).getInstrument().isRfq()) {
				return getRow(row);
			}
		}
		return null;
	}

	private void fireRowsChanged() {
		if (!updatesEnabled) {
			return;
		}
		for (ContentRow listener : rowListeners) {
			listener.updateRow();
		}
	}

	/** Stops telling the table and the row listeners of row changes. */
	public void disableUpdates() {
		updatesEnabled = false;
	}

	public void enableUpdates() {
		updatesEnabled = true;
	}

	@Override
	public void fireTableDataChanged() {
		if (updatesEnabled) {
			super.fireTableDataChanged();
		}
	}

	/** The symbol cell of a row that the input acceptor takes. */
	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 0 && inputAcceptor != null && inputAcceptor.accepts(getRow(row));
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		String symbol = value == null ? "" : value.toString().trim();
		if (isCellEditable(row, column) && symbol.length() > 0) {
			inputAcceptor.acceptSymbol(symbol, getRow(row), IUserInputAcceptor.SymbolInfo.NON_SPECIFIED);
		}
	}

	public void destroy() {
		rowListeners.clear();
		removeAllRows();
	}
}
