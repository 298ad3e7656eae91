package feature.cttscan;

import java.util.List;

import veldaren.question.AnswerListener;
import veldaren.question.Question;
import veldaren.question.QuestionItem;

class QuestionCallback
  implements AnswerListener
{
  QuestionCallback(CttController paramCttController) {
    this.controller = paramCttController;
  } final CttController controller;
  
  @Override
  public void onAnswer(QuestionItem paramQuestionItem, Question.Answer paramAnswer) {
    int[] arrayOfInt = BondTypeManager.BondType.flags();
    ScanQuestion localScanQuestion = (ScanQuestion)paramQuestionItem;
    // The question leaves its instrument's list under that map's lock before any answer is acted
    // on.
    synchronized (CttController.questionsByKey(this.controller)) {
      ((List)CttController.questionsByKey(this.controller).get(localScanQuestion.getRecord().getInstrument())).remove(localScanQuestion);
    }
    boolean bool = localScanQuestion.isCancelable();
    // With flags() non-null, a cancelable question answered CANCELED is only marked canceled.
    // Otherwise, if ready, YES sends the order and NO or CANCELED rejects it.
    if (arrayOfInt != null) {
      if ((bool) && (paramAnswer == Question.Answer.CANCELED)) {
        localScanQuestion.onCancel();
        return;
      }
      bool = localScanQuestion.isReady();
    }
    if (bool) {
      if (arrayOfInt != null) {
        if (paramAnswer == Question.Answer.YES) {
          localScanQuestion.onYes();
          return;
        }
        if ((paramAnswer != Question.Answer.CANCELED) && (paramAnswer != Question.Answer.NO))
          return;
      } else if (paramAnswer != Question.Answer.YES) {
        return;
      }
      
      localScanQuestion.onNo();
    }
  }
}
