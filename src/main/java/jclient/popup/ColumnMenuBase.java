package jclient.popup;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

import jclient.CustomTable;

import jcolumn.Column;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * A column menu entry that sorts the table by its column. Its item shows the entry's title and
 * icon, is enabled while the sort can run, and sorts when chosen.
 */
abstract class ColumnMenuBase {

	private final JCheckBoxMenuItem item;
	private final boolean sortMode;
	private final OrderFilter sortContext;
	private CustomTable table;
	private Column column;

	protected ColumnMenuBase(TagDescription tag, boolean sortMode, OrderFilter sortContext) {
		this.item = new JCheckBoxMenuItem(tag.getText(), sortMode);
		this.sortMode = sortMode;
		this.sortContext = sortContext;
		item.addActionListener(e -> {
			if (isEnabledForPartitions()) {
				sortColumns();
			}
		});
	}

	protected abstract String getTitle();

	protected abstract String getSubtitle();

	protected abstract Icon getIcon();

	/** Sorts the table by the entry's column. */
	protected abstract void sortColumns();

	/**
	 * Points the entry at a table and the clicked column.
	 */
	public void update(CustomTable table, Column column) {
		this.table = table;
		this.column = column;
		item.setText(getTitle());
		item.setToolTipText(getSubtitle());
		item.setIcon(getIcon());
		item.setEnabled(isEnabledForPartitions());
	}

	/**
	 * @return the entry's menu item
	 */
	public JCheckBoxMenuItem getItem() {
		return item;
	}

	public Column getColumn() {
		return column;
	}

	protected CustomTable getTable() {
		return table;
	}

	protected boolean isSortMode() {
		return sortMode;
	}

	protected Object getSortContext() {
		return sortContext;
	}

	/**
	 * @return true once the entry has a table and a column
	 */
	protected boolean isApplicable() {
		return table != null && getColumn() != null;
	}

	/**
	 * @return true if the sort can run now
	 */
	protected boolean isEnabledForPartitions() {
		return isApplicable();
	}
}
