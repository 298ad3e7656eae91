package feature.cttscan;

import java.util.TimerTask;

import jclient.Instrument2;

import scanner.ScannerHandle;

// Timer task that removes a subscription from every instrument, delaying once while the scanner is still active.
class DelayedUnsubscribeTask extends TimerTask {
   // Key of the subscription removed by this task.
   private final long taskKey;
   // Indicates whether this task already attempted a reschedule after a handover.
   private final boolean rescheduled;
   // Scanner whose activity decides whether the removal is delayed.
   private final ScannerHandle scannerRef;
   // Manager that owns the CTT subscriptions and instruments.
   final CttManager owner;

   // Creates a delayed cleanup task for the provided scanner and key.
   public DelayedUnsubscribeTask(CttManager owner, ScannerHandle scanner, long key, boolean rescheduled) {
      this.owner = owner;
      this.taskKey = key;
      this.rescheduled = rescheduled;
      this.scannerRef = scanner;
   }

   // Reschedules once while the scanner is active, otherwise removes the subscription.
   @Override
   public void run() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // An active scanner with no earlier reschedule gets a new task 120000 ms (two minutes) later
      // and nothing is removed. The rescheduled task removes regardless of activity, so removal is
      // delayed at most once.
      boolean active = CttManager.isScanActive(this.owner, this.scannerRef);
      cleanup: {
         if (bondTypeCodes != null) {
            if (!active) {
               break cleanup;
            }

            active = this.rescheduled;
         }

         if (active) {
            break cleanup;
         }

         CttManager.logMessage(this.owner, "CTT Scanner hand over occured, delaying desubscribe");
         CttManager.getTimer(this.owner).schedule(new DelayedUnsubscribeTask(this.owner, this.scannerRef, this.taskKey, true), 120000L);
         if (bondTypeCodes != null) {
            return;
         }
      }

      CttQuoteSession subscription;
      // Removal happens under the map's lock; only the run that gets a non-null subscription
      // detaches instruments, so a key is processed once.
      synchronized(CttManager.getSubscriptions(this.owner)) {
         subscription = CttManager.getSubscriptions(this.owner).remove(this.taskKey);
      }

      if (subscription != null) {
         Instrument2[] instruments = CttManager.getInstruments(this.owner);
         int count = instruments.length;

         for(int index = 0; index < count; ++index) {
            Instrument2 instrument = instruments[index];
            if (bondTypeCodes != null) {
               // Only instruments that actually held this subscription are untagged, detached and
               // reported as removed and changed.
               if (instrument.subscriptions().remove(subscription)) {
                  instrument.getMarketDataState().getTagContext().unsubscribe(CttManager.getKey(this.owner), CttManager.getTagType(this.owner));
                  this.owner.detach(instrument);
                  CttManager.notifyRemoved(this.owner, instrument);
                  CttManager.notifyChanged(this.owner, instrument);
               }
            }

            if (bondTypeCodes == null) {
               break;
            }
         }
      }

   }
}
