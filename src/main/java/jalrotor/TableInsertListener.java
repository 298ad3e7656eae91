package jalrotor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jutils.Log;

class TableInsertListener implements TableModelListener {
	final AccountPanel2 owner;

	TableInsertListener(AccountPanel2 awThreeColumnDialog) {
		owner = awThreeColumnDialog;
	}

	@Override
	public void tableChanged(TableModelEvent arg0) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// Inserts always refresh, deletes only
		// with no cache, and updates never do.
		if (arg0.getType() == TableModelEvent.INSERT) {
			AccountPanel2.getRefreshTask(owner).run();
			return;
		}if ((l==null) && (arg0.getType() == TableModelEvent.DELETE)) {
		AccountPanel2.getRefreshTask(owner).run();
		}
	}
}
