/*
 * Record listener that AttachedOrderTracker registers on instruments. Its onRecord ignores every
 * event it receives.
 */
package trader.extendedentry.attached;

import jclient.RecordEvent;
import jclient.record.RecordAdapter;

class AttachedRecordAdapter extends RecordAdapter {
   final AttachedOrderTracker entry;

   AttachedRecordAdapter(AttachedOrderTracker tracker) {
      this.entry = tracker;
   }

   @Override
   public void onRecord(RecordEvent event) {
   }
}
