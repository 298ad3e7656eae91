package feature.cttscan;

import java.util.Iterator;
import java.util.TimerTask;

// Timer task that calls onStart on every question of its manager.
class RefreshTask extends TimerTask {
  // Manager whose questions are notified on each invocation.
  final CttManager owner;

  // Binds this task to a dedicated manager instance.
  private RefreshTask(CttManager owner) {
    this.owner = owner;
  }

  // Notifies each question.
  @Override
  public void run() {
    int[] bondTypeCodes = BondTypeManager.BondType.codes();
    Iterator it = CttManager.getQuestions(this.owner).iterator();

    while (it.hasNext()) {
      ScanQuestion question = (ScanQuestion) it.next();
      // onStart is called on every question each time the timer fires, not only on the first run.
      question.onStart();
      if (bondTypeCodes == null) {
        break;
      }
    }

  }

  /**
   * The second argument is unused; it only selects this constructor.
   */
  RefreshTask(CttManager consumer, SimulationMgr marker) {
    this(consumer);
  }
}
