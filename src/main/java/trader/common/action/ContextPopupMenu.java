package trader.common.action;

import pelbetec.selection.SelectionProvider;

/**
 * The right-click menu of a table (see {@link PopupMenu}) whose items act on the selection of a
 * hotkey context.
 */
public class ContextPopupMenu extends PopupMenu {

    public ContextPopupMenu(SelectionProvider selection) {
        super(selection);
    }
}
