package feature.selector;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.quotedetails.TaggedColumn;

import veldaren.table.sparse.SparseTableModel;

/**
 * The entries of a column list, each a group of columns of one tag name. An entry starts selected
 * when the layout shows its first column; toggling it tells the list's listeners.
 */
public class ItemListModel extends AbstractListModel<ColumnGroupItem> {
	private static final long serialVersionUID = 1L;

	private final List<ColumnGroupItem> items = new ArrayList<ColumnGroupItem>();
	private final transient Columns shown;

	public ItemListModel(SparseTableModel.SparseTableLayoutStyle style, Layout layout) {
		this.shown = style.columns(layout);
	}

	@Override
	public int getSize() {
		return items.size();
	}

	@Override
	public ColumnGroupItem getElementAt(int index) {
		return items.get(index);
	}

	/** Adds an entry for the column. */
	public void addColumn(TaggedColumn column) {
		items.add(new ColumnGroupItem(column, shown != null && shown.findById(((Column) column).getId()) != null));
		fireIntervalAdded(this, items.size() - 1, items.size() - 1);
	}

	/** Adds the column to the entry, which shows and selects it together with its other columns. */
	public void addToGroup(ColumnGroupItem item, TaggedColumn column) {
		item.add(column);
		int index = items.indexOf(item);
		fireContentsChanged(this, index, index);
	}

	/** Selects the entry at the index if it was not selected, and the other way round. */
	public void toggleSelection(int index) {
		ColumnGroupItem item = items.get(index);
		item.setSelected(!item.isSelected());
		fireContentsChanged(this, index, index);
	}
}
