package feature.cttscan;

import veldaren.question.QuestionItem;

import jclient.ClientApp;

/**
 * Shows a question in a CTT question window, on the event dispatch thread.
 */
class ShowQuestionTask implements Runnable
{
  final TickScanQuestionWindow window;
  private final QuestionItem question;

  ShowQuestionTask(TickScanQuestionWindow window, QuestionItem question) {
    this.window = window;
    this.question = question;
  }

  @Override
  public void run() {
    // The window asks for no client type: it shows every question it is handed.
    window.showQuestion(ClientApp.instance().mainFrame(), question, null);
  }
}
