package veldaren.wintab;

import pelbetec.selection.SelectionProvider;

/**
 * A tab that shows a table: the selection of its rows, and the table itself.
 */
public interface TableTab {

	SelectionProvider getSelectionProvider();

	/** The table, or null while the tab has none. */
	WinTable getTable();
}
