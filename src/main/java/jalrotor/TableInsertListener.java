/*
 * Runs the AccountPanel2 refresh task synchronously on table model changes, choosing by event type
 * and by whether the dimension cache is set.
 */
package jalrotor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jutils.Log;

class TableInsertListener implements TableModelListener {
	final AccountPanel2 owner;

	TableInsertListener(AccountPanel2 panel) {
		owner = panel;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// Inserts always refresh, deletes only
		// with no cache, and updates never do.
		if (event.getType() == TableModelEvent.INSERT) {
			// Runs inline on the thread that fired the event rather than being queued.
			AccountPanel2.getRefreshTask(owner).run();
			return;
		}if ((l==null) && (event.getType() == TableModelEvent.DELETE)) {
		AccountPanel2.getRefreshTask(owner).run();
		}
	}
}
