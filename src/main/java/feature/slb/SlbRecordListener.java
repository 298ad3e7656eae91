/*
 * Refreshes its SLB tab on every record event, whatever the event holds.
 */
package feature.slb;

import jclient.RecordEvent;
import jclient.record.RecordAdapter;

class SlbRecordListener extends RecordAdapter {

    final RefreshableSlbTab tab;

    SlbRecordListener(RefreshableSlbTab tab) {
        this.tab = tab;
    }

    @Override
    public void onRecordEvent(RecordEvent event) {
        RefreshableSlbTab.refresh(tab);
    }
}
