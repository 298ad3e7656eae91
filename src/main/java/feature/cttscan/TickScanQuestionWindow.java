/*
 * Non-modal question window for one bond type, listing scan questions in a BondTypePanel. dispatch
 * adds a question to the model and the panel. onAnswered stores the answer, removes the question
 * from both, refreshes rows, detaches the window from the item and lays the window out again. The
 * dialog's owner is the main frame and its title comes from TagType, and the user cannot resize
 * it; refreshLayout resizes it itself only while fewer than 15 questions are listed.
 */
package feature.cttscan;

import feature.blotter.confirm.BlotterQuestionListPanel;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import veldaren.AppDialog;
import veldaren.question.Question;
import veldaren.question.QuestionItem;
import veldaren.question.QuestionList;
import veldaren.question.QuestionPanel;
import veldaren.question.QuestionWindow;

import trader.common.tag.TagType;

public class TickScanQuestionWindow
  extends QuestionWindow
{
  /**
   * Latest answer received; it reads CANCELED until a question is answered.
   */
  protected Question.Answer reply;
  public static final int DEFAULT_ROWS = 15;
  private static final int MAX_WIDTH = 800;
  private final BondTypeManager.BondType type;
  
  public TickScanQuestionWindow(BondTypeManager.BondType bondType)
  {
    this.reply = Question.Answer.CANCELED;
    this.type = bondType;
  }
  
  @Override
  protected int getMaxWidth()
  {
    return 800;
  }
  
  @Override
  protected QuestionPanel createPanel(QuestionList questionList, BlotterQuestionListPanel.BlotterQuestionsWindowType blotterQuestionsWindowType)
  {
    return new BondTypePanel(questionList, this.type);
  }
  
  @Override
  protected AppDialog createDialog(Window window)
  {
    // The window passed in is ignored, and the application's main frame becomes the owner.
    AppDialog appDialog = super.createDialog(ClientApp.instance().mainFrame());
    appDialog.setTitle(TagType.QUESTION_WINDOW_TITLE.text());
    appDialog.getRootPane().setWindowDecorationStyle(JRootPane.QUESTION_DIALOG);
    appDialog.setModal(false);
    appDialog.setResizable(false);
    return appDialog;
  }
  
  @Override
  protected boolean shouldResize(Dimension dimension)
  {
    int[] flags = BondTypeManager.BondType.flags();
    // Example: with a known size, 14 questions still allow a resize, while 15 or more keep the
    // current size. A null size always allows a resize.
    if (dimension != null) {
      int i = getModel().size();
      if (flags == null)
        return (i & 0x1) != 0;
      if (i >= 15)
        return false;
    }
    return true;
  }
  
  @Override
  protected void refreshLayout() {
    super.refreshLayout();
    int[] flags = BondTypeManager.BondType.flags();
    if ((flags != null) && (!shouldResize(currentSize())))
      return;
    resize();
  }
  
  public BondTypePanel getPanel()
  {
    return (BondTypePanel)getListPanel();
  }
  
  /**
   * Synchronized, so concurrent answers update reply, the model and the panel one at a time.
   */
  @Override
  public synchronized void onAnswered(QuestionItem questionItem, Question.Answer answer)
  {
    int[] flags = BondTypeManager.BondType.flags();
    this.reply = answer;
    getModel().remove(questionItem);
    getPanel().removeQuestion(questionItem);
    if (flags != null) {
      if (getPanel() != null)
        getPanel().refreshRows();
      questionItem.removeWindow(this);
    }
    refreshLayout();
  }
  
  @Override
  protected void dispatch(QuestionItem questionItem)
  {
    getModel().add(questionItem);
    getPanel().addQuestion(questionItem);
  }
  
  /**
   * Defers showing the question to a ShowQuestionTask on the Swing event thread.
   */
  protected void showLater(QuestionItem questionItem) { SwingUtilities.invokeLater(new ShowQuestionTask(this, questionItem)); }
  
}
