/*
 * Popup-menu action for a single column. With the dimension cache null, a SummaryColumn is removed
 * from the layout. Any other column, or every column once the cache is set, is only hidden. The
 * layout is refreshed afterwards in both cases.
 */
package jalrotor;

import toolkit.print.SummaryColumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

class ColumnRemoveAction implements ActionListener {
	final AccountPopupMenu panel;

	ColumnRemoveAction(AccountPopupMenu apopupmenu) {
		panel = apopupmenu;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		if (l == null && AccountPopupMenu.getColumn(panel) instanceof SummaryColumn) {
			AccountPopupMenu.getLayout(panel).remove(
					AccountPopupMenu.getColumn(panel));
		} else
			AccountPopupMenu.getLayout(panel).setColumnVisible(
					AccountPopupMenu.getColumn(panel), false);
		AccountPopupMenu.getLayout(panel).refresh();
	}
}
