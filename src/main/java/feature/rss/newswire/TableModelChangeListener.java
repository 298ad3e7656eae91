/*
 * Table model listener for the news panel. It schedules the deferred refresh while the panel's
 * busy flag is set and the normal refresh otherwise, and it also schedules the insert refresh for
 * insert events.
 */
package feature.rss.newswire;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements TableModelListener {

	final BaseNewsWireTablePanel panel;

	TableModelChangeListener(BaseNewsWireTablePanel panel) {
		this.panel = panel;
		super();
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		boolean z = FlowGuard.state() != null;
		if (!z) {
			if (BaseNewsWireTablePanel.getBusyFlag(panel).get()) {
				BaseNewsWireTablePanel.getDeferredRefresh(panel).schedule();
				if (z) {
					BaseNewsWireTablePanel.getRefresh(panel).schedule();
				}
			} else {
				BaseNewsWireTablePanel.getRefresh(panel).schedule();
			}
		} else {
			BaseNewsWireTablePanel.getRefresh(panel).schedule();
		}
		// Inserts also schedule the insert refresh in addition to the refresh chosen above.
		if (e.getType() == TableModelEvent.INSERT) {
			BaseNewsWireTablePanel.getInsertRefresh(panel).schedule();
		}
	}
}
