package jclient;

import javax.swing.Action;

import pelbetec.selection.SelectionProvider;

/**
 * The selection menu of a table: an item for each of the shared actions, acting on the selection
 * and on the column that the column handler names.
 */
public class DefaultSelectionMenu extends SelectionMenu
{
	private static final long serialVersionUID = 1L;

	private final transient SelectionProvider selectionContext;
	private final transient ColumnContextHandler columnHandler;

	public DefaultSelectionMenu(Iterable<? extends Action> actions, SelectionProvider selectionContext, ColumnContextHandler columnHandler) {
		this.selectionContext = selectionContext;
		this.columnHandler = columnHandler;
		for (Action action : actions) {
			add(action);
		}
	}

	public SelectionProvider getSelectionContext() {
		return selectionContext;
	}

	public ColumnContextHandler getColumnHandler() {
		return columnHandler;
	}
}
