package feature.blotter.confirm;

import veldaren.question.Question;

/**
 * Brings a newly shown question into view in its window: selects it and lays the list out again.
 */
class ScrollToQuestionTask implements Runnable
{
    final ConfirmQuestionWindow window;
    final Question question;

    ScrollToQuestionTask(ConfirmQuestionWindow window, Question question)
    {
        this.window = window;
        this.question = question;
    }

    @Override
    public void run()
    {
        window.activateQuestion(question);
    }
}
