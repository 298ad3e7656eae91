package feature.slb;

import jclient.RecordEvent;
import jclient.record.RecordAdapter;

/**
 * Any record event refreshes the whole tab, whatever its kind.
 */
class SlbRecordListener extends RecordAdapter {

    final Trade tab;

    SlbRecordListener(Trade tab) {
        this.tab = tab;
    }

    @Override
    public void onRecordEvent(RecordEvent event) {
        Trade.refresh(tab);
    }
}
