package jclient.popup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JOptionPane;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Asks for a new header of the clicked column. The headers it replaced are kept, newest first,
 * so that ColumnHistoryItem can put them back.
 */
class RenameColumnItem extends ColumnItemBase
{
	private static final Tag RENAME_COLUMN = new Tag("Rename_Column");
	private static final Map<Column, Deque<String>> HISTORY = new WeakHashMap<>();

	RenameColumnItem()
	{
		super(RENAME_COLUMN);
	}

	@Override
	protected void perform(Column column)
	{
		String answer = JOptionPane.showInputDialog(this, getText(), column.getDisplayName());
		if (answer == null || answer.trim().isEmpty() || answer.equals(column.getDisplayName())) {
			return;
		}
		synchronized (HISTORY) {
			HISTORY.computeIfAbsent(column, c -> new ArrayDeque<>()).push(column.getDisplayName());
		}
		column.setHeaderText(answer.trim());
		refreshTable();
	}

	/**
	 * @return whether the column was renamed and not yet restored
	 */
	static boolean hasHistory(Column column)
	{
		synchronized (HISTORY) {
			Deque<String> names = HISTORY.get(column);
			return names != null && !names.isEmpty();
		}
	}

	/**
	 * Puts back the header that the last rename replaced.
	 */
	static void restore(Column column)
	{
		synchronized (HISTORY) {
			Deque<String> names = HISTORY.get(column);
			if (names != null && !names.isEmpty()) {
				column.setHeaderText(names.pop());
			}
		}
	}
}
