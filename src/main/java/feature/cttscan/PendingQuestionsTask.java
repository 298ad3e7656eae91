/*
 * Cancels a batch of pending scan questions filed under one key. Questions are gathered through
 * add before the task runs. When it runs, the task removes its key from the controller's task map,
 * then answers the collected questions as CANCELED.
 */
package feature.cttscan;

import java.util.ArrayList;

import veldaren.question.Question;
import veldaren.question.QuestionItem;

class PendingQuestionsTask
  implements Runnable
{
  public PendingQuestionsTask(CttController cttController, long paramLong) {
    this.controller = cttController;
    this.questions = new ArrayList();
    this.key = paramLong;
  } final CttController controller; private final ArrayList<QuestionItem> questions; private final long key;
  
  @Override
  public void run() {
    int[] flags = BondTypeManager.BondType.flags();
    // The removal holds the map's own lock, and the questions are answered only after that lock is
    // released.
    synchronized (CttController.taskByID(this.controller)) {
      CttController.taskByID(this.controller).remove(Long.valueOf(this.key));
    }
    for (QuestionItem questionItem : this.questions) {
      questionItem.answer(Question.Answer.CANCELED);
      if (flags == null)
        break;
    }
  }
  
  public void add(ScanQuestion scanQuestion) {
    this.questions.add(scanQuestion);
  }
  
}
