package feature.blotter.entry;

import feature.font.FontType;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import trader.common.data.table.LayoutPopupAdapter;

/**
 * The blotter's entry table: the symbol typed in its first cell starts an order. A right click on
 * a row selects it and shows the entry popup menu; one on the header shows the layout menu.
 */
public class EntryTable extends JTable {
	private final EntryTableModel tableModel;
	private LayoutPopupAdapter layoutPopupAdapter;
	private EntryPopupMenu popupMenu;

	private final MouseAdapter popupListener = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}
	};

	public EntryTable(EntryTableModel tableModel) {
		super(tableModel);
		this.tableModel = tableModel;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSurrendersFocusOnKeystroke(true);
		addMouseListener(popupListener);
	}

	public EntryTableModel getTableModel() {
		return tableModel;
	}

	public void layoutPopupAdapter(LayoutPopupAdapter adapter) {
		if (layoutPopupAdapter != null) {
			layoutPopupAdapter.destroy();
		}
		layoutPopupAdapter = adapter;
	}

	/** The menu shown on a right click on a row; null shows none. */
	public void popupMenu(EntryPopupMenu menu) {
		popupMenu = menu;
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || popupMenu == null) {
			return;
		}
		int row = rowAtPoint(e.getPoint());
		if (row >= 0) {
			setRowSelectionInterval(row, row);
		}
		popupMenu.showAt(this, e);
	}

	/** Commits the cell being edited, if any. */
	public void stopCellEditing() {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
	}

	/** Ends editing, keeping what was typed. */
	public void finishEditing() {
		stopCellEditing();
	}

	/** Selects the cell and starts editing it when it takes input. */
	public void selectCell(int row, int column) {
		if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount()) {
			return;
		}
		changeSelection(row, column, false, false);
		if (isCellEditable(row, column)) {
			editCellAt(row, column);
		}
	}

	public void setFontType(FontType fontType) {
		setFont(fontType.font());
		setRowHeight(getFontMetrics(getFont()).getHeight() + 2);
	}

	/** Shows the rows anew; with select, the first row is selected so it takes the keys. */
	public void validateActiveContent(boolean select) {
		revalidate();
		repaint();
		if (select && getRowCount() > 0) {
			changeSelection(0, 0, false, false);
		}
	}

	public void destroy() {
		stopCellEditing();
		removeMouseListener(popupListener);
		popupMenu = null;
		layoutPopupAdapter(null);
	}
}
