package feature.clearing;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

import jutils.Log;

/**
 * Table model of the clearing popup: the clearing items the owner offers, filtered by the typed
 * text and sorted by clearing or by account. With items of several clearings a narrow selector
 * column shows each row's clearing type before the row's text. It tells its listener when the
 * columns change and when the user has picked a clearing.
 */
public class ClearingHost extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private static final int TEXT_MARGIN = 10;

	private final List<ClearingItem> items = new ArrayList<ClearingItem>();
	private final List<ClearingItem> rows = new ArrayList<ClearingItem>();
	private ClearingModelListener listener;
	private ActionCellRenderer actionRenderer;
	private Component ownerComponent;
	private ClearingItem selectedClearing;
	private String filter;
	private boolean sortedByClearing = true;

	public ClearingHost(List<? extends ClearingItem> items) {
		setItems(items);
	}

	/** Replaces the offered clearings and shows them anew. */
	public void setItems(List<? extends ClearingItem> newItems) {
		items.clear();
		if (newItems != null) {
			items.addAll(newItems);
		}
		refresh();
	}

	public ArrayList<ClearingItem> getItems() {
		return new ArrayList<ClearingItem>(items);
	}

	/** The rows of every offered clearing, as the autocomplete of the owner's field reads them. */
	public List<ClearingRow> getRows() {
		List<ClearingRow> result = new ArrayList<ClearingRow>();
		for (int i = 0; i < items.size(); i++) {
			result.add(items.get(i).toRow(false, i));
		}
		return result;
	}

	/** The clearing the row was made from, or null. */
	public ClearingItem itemFor(ClearingRow row) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).toRow(false, i).equals(row)) {
				return items.get(i);
			}
		}
		return null;
	}

	/** True while an item still waits for its account details. */
	public boolean isUpdating() {
		for (ClearingItem item : items) {
			if (item instanceof UpdatingItem) {
				return true;
			}
		}
		return false;
	}

	public void setListener(ClearingModelListener listener) {
		this.listener = listener;
	}

	void setOwnerComponent(Component ownerComponent) {
		this.ownerComponent = ownerComponent;
	}

	public Component getOwnerComponent() {
		return ownerComponent;
	}

	public ClearingItem getSelectedClearing() {
		return selectedClearing;
	}

	/** Keeps the rows whose text starts with the text, ignoring case; null or empty keeps all. */
	public void filter(String text) {
		filter = Log.isEmpty(text) ? null : text.toUpperCase();
		refresh();
	}

	public void setFilter(String text) {
		filter(text);
	}

	/** Rebuilds the rows from the items and tells the listener how the columns are to be laid out. */
	public void refresh() {
		rows.clear();
		for (ClearingItem item : items) {
			if (filter == null || Log.toText(item.getDisplayText()).toUpperCase().startsWith(filter)
					|| Log.toText(item.getAccountId()).toUpperCase().startsWith(filter)) {
				rows.add(item);
			}
		}
		Comparator<ClearingItem> byText = Comparator.comparing(item -> Log.toText(item.getDisplayText()));
		rows.sort(sortedByClearing ? Comparator.comparingInt(ClearingItem::getClearingCode).thenComparing(byText)
				: Comparator.comparing((ClearingItem item) -> Log.toText(item.getAccountId())).thenComparing(byText));
		fireTableDataChanged();
		if (listener != null) {
			listener.applyColumnWidths(isClearingColumnShown(), true);
		}
	}

	/** True when the items come from more than one clearing. */
	public boolean isClearingColumnShown() {
		for (ClearingItem item : items) {
			if (item.getClearingCode() != items.get(0).getClearingCode()) {
				return true;
			}
		}
		return false;
	}

	public boolean hasSelectorColumn() {
		return isClearingColumnShown();
	}

	/** Sorting only tells apart items of several clearings. */
	public boolean isSortable() {
		return isClearingColumnShown();
	}

	public boolean isSortedByClearing() {
		return sortedByClearing;
	}

	public void sortByClearing() {
		sortedByClearing = true;
		refresh();
	}

	public void sortByAccount() {
		sortedByClearing = false;
		refresh();
	}

	/** Rows with action buttons follow the pointer. */
	public boolean isHoverMode() {
		for (ClearingItem item : rows) {
			if (item instanceof SpecialClearingItem) {
				return true;
			}
		}
		return false;
	}

	public ActionCellRenderer actionRenderer() {
		if (actionRenderer == null) {
			actionRenderer = new ActionCellRenderer(this);
		}
		return actionRenderer;
	}

	/** The clearing of the row, or null outside the rows. */
	public ClearingItem itemAt(int row) {
		return row >= 0 && row < rows.size() ? rows.get(row) : null;
	}

	public Object getItemAt(int row) {
		return itemAt(row);
	}

	/** A row is picked on its text; on the selector column only when it holds a clearing. */
	public boolean isClickable(int row, boolean onSelector) {
		ClearingItem item = itemAt(row);
		return item != null && !(item instanceof UpdatingItem) && (!onSelector || item.getClearing() != null);
	}

	/** Action rows run their buttons; any other row is the user's pick. */
	public void onCellClicked(int row, int column, ClearingTable table, MouseEvent event) {
		ClearingItem item = itemAt(row);
		if (item == null) {
			return;
		}
		if (item instanceof SpecialClearingItem && column == getColumnCount() - 1) {
			actionRenderer().handleMouseClick(table, this, row, column, event);
			return;
		}
		select(row);
	}

	/** The user picks the clearing of the row. */
	public void select(int row) {
		ClearingItem item = itemAt(row);
		if (item == null) {
			return;
		}
		selectedClearing = item;
		if (listener != null) {
			listener.onSelectionDone(item);
		}
	}

	public void onCellHovered(int row, int column, ClearingTable table, MouseEvent event) {
		if (itemAt(row) instanceof SpecialClearingItem && column == getColumnCount() - 1) {
			actionRenderer().handleMouseHover(table, this, row, column, event);
			fireTableRowsUpdated(row, row);
		}
	}

	/** The width the widest row text takes in the font. */
	public int computeWidth(Font font) {
		FontMetrics metrics = new JLabel().getFontMetrics(font);
		int width = 0;
		for (ClearingItem item : rows) {
			width = Math.max(width, metrics.stringWidth(Log.toText(item.getDisplayText())));
		}
		// The selector column is kept at 20 pixels (ClearingTableListener).
		return width + TEXT_MARGIN + (hasSelectorColumn() ? 20 : 0);
	}

	/** More rows than the popup shows need room for the scroll bar. */
	public boolean needsExtraWidth() {
		return rows.size() > 25;
	}

	/** The account shown beside the first columns' text: the one of the picked clearing. */
	public String getClientId() {
		return selectedClearing == null ? null : selectedClearing.getAccountId();
	}

	public String getAlias() {
		return selectedClearing == null ? null : selectedClearing.getAccountNameOrNull();
	}

	/** The row holds the clearing the user picked. */
	public boolean isModified(int row) {
		ClearingItem item = itemAt(row);
		return item != null && item == selectedClearing;
	}

	public boolean isEmphasized(int row) {
		ClearingItem item = itemAt(row);
		return item != null && item.isPrimary();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return hasSelectorColumn() ? 2 : 1;
	}

	@Override
	public String getColumnName(int column) {
		return hasSelectorColumn() && column == 0 ? "" : trader.common.tag.TagType.CLEARING.getText();
	}

	@Override
	public Object getValueAt(int row, int column) {
		ClearingItem item = itemAt(row);
		if (item == null) {
			return null;
		}
		return hasSelectorColumn() && column == 0 ? item.describeType() : item.getDisplayText();
	}
}
