/*
 * Deferred refresh of a combo controller that runs only if the controller's current instrument is
 * still the same object it was created with, so outdated refreshes are dropped.
 */
package trader.option.combo;

import jclient.Instrument2;

class ComboRefreshTask implements Runnable {
   final Instrument2 instrument;
   final ComboOrderController combo;

   ComboRefreshTask(ComboOrderController combo_, Instrument2 instrument_) {
      combo = combo_;
      instrument = instrument_;
   }

   @Override
   public void run() {
      if (ComboOrderController.getCurrentInstrument(combo)!=instrument)
         return;
      ComboOrderController.refresh(combo);
   }
}
