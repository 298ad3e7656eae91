/*
 * Handles a user's answer to a scan question. It first drops the question from the controller's
 * list for that order's instrument, then chooses the question's action from its state and the
 * answer.
 */
package feature.cttscan;

import java.util.List;

import veldaren.question.AnswerListener;
import veldaren.question.Question;
import veldaren.question.QuestionItem;

class QuestionCallback
  implements AnswerListener
{
  QuestionCallback(CttController cttController) {
    this.controller = cttController;
  } final CttController controller;
  
  @Override
  public void onAnswer(QuestionItem questionItem, Question.Answer answer) {
    int[] flags = BondTypeManager.BondType.flags();
    ScanQuestion scanQuestion = (ScanQuestion)questionItem;
    // The question is removed from the list stored under its order's instrument while the map's
    // lock is held.
    synchronized (CttController.questionsByKey(this.controller)) {
      ((List)CttController.questionsByKey(this.controller).get(scanQuestion.getRecord().getInstrument())).remove(scanQuestion);
    }
    boolean bool = scanQuestion.isCancelable();
    if (flags != null) {
      // A cancelable question answered CANCELED is only marked canceled. Otherwise the answer is
      // acted on only if the question is ready.
      if ((bool) && (answer == Question.Answer.CANCELED)) {
        scanQuestion.onCancel();
        return;
      }
      bool = scanQuestion.isReady();
    }
    if (bool) {
      if (flags != null) {
        // YES transmits the order through onYes, NO or CANCELED rejects it through onNo, and any
        // other answer does nothing. Example: a ready, non-cancelable question answered CANCELED
        // reaches onNo.
        if (answer == Question.Answer.YES) {
          scanQuestion.onYes();
          return;
        }
        if ((answer != Question.Answer.CANCELED) && (answer != Question.Answer.NO))
          return;
      } else if (answer != Question.Answer.YES) {
        return;
      }
      
      scanQuestion.onNo();
    }
  }
}
