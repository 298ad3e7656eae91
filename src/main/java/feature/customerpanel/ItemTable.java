package feature.customerpanel;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/**
 * The table of the customer panel's items: one row an item, showing its label, name and category.
 * Items added or removed are told to the change listener.
 */
class ItemTable extends JTable {

	private static final long serialVersionUID = 1L;

	/** Told when items were added to or removed from the table. */
	interface ItemsChangeListener {
		void itemsChanged(ListOfCustomerItem items);
	}

	private final ListOfCustomerItem items;
	private final ItemsModel model = new ItemsModel();
	private ItemsChangeListener changeListener;

	ItemTable(ListOfCustomerItem items) {
		this.items = items;
		setModel(model);
		model.addTableModelListener(new TableChangeListener(this));
	}

	static ItemsChangeListener getChangeListener(ItemTable table) { return table.changeListener; }

	static ListOfCustomerItem getItems(ItemTable table) { return table.items; }

	void setChangeListener(ItemsChangeListener listener) { changeListener = listener; }

	void addItem(CustomerItem item) {
		final int row = items.addItem(item);
		model.fireTableRowsInserted(row, row);
	}

	void removeItem(int row) {
		if (items.getItem(row) == null) return;
		items.remove(row);
		model.fireTableRowsDeleted(row, row);
	}

	/** Reads every row again. */
	void rebuild() {
		items.refreshAll();
		model.fireTableDataChanged();
	}

	private class ItemsModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() { return items.size(); }

		@Override
		public int getColumnCount() { return 3; }

		@Override
		public String getColumnName(int col) {
			return Language.get(col == 0 ? "Label" : col == 1 ? "Item" : "Type");
		}

		@Override
		public Object getValueAt(int row, int col) {
			final CustomerItem item = items.getItem(row);
			if (item == null) return null;
			return col == 0 ? item.getLabelText() : col == 1 ? item.getDisplayName() : item.getCategoryName();
		}
	}
}
