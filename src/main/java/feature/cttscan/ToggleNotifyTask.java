package feature.cttscan;

import java.util.Iterator;
import java.util.TimerTask;

// Timer task that alternates a flag and passes it to every question.
class ToggleNotifyTask extends TimerTask {
   // Current activation state that alternates each iteration.
   private boolean active = true;
   // Parent manager that owns the questions.
   final CttManager owner;

   // Binds the task to its manager.
   private ToggleNotifyTask(CttManager owner) {
      this.owner = owner;
   }

   // Flips the activation flag and propagates it to every question.
   @Override
   public void run() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // The flag starts true, so the first run sends false, the second true, and so on.
      boolean next = this.active;
      if (bondTypeCodes != null) {
         next = !next;
      }

      this.active = next;
      Iterator it = CttManager.getQuestions(this.owner).iterator();

      while(true) {
         if (it.hasNext()) {
            ScanQuestion question = (ScanQuestion)it.next();
            // Every question receives the same value within one run.
            question.setActive(this.active);
            if (bondTypeCodes != null) {
               continue;
            }
         }

         return;
      }
   }

   // Package-level bridge to the private constructor.
   ToggleNotifyTask(CttManager owner, SimulationMgr consumer) {
      this(owner);
   }
}
