package feature.blotter.confirm;

import veldaren.question.Question;
import veldaren.question.QuestionQueueModel;

/**
 * The queue of the incoming ticket window. Selecting a question in the window's table marks it,
 * and only it, as the selected blotter question, so the list shows it even while unconfirmed.
 */
public class ConfirmQuestionQueue extends QuestionQueueModel
{
    /** The queue of incoming tickets that the confirm tiles share. */
    private static final ConfirmQuestionQueue shared = new ConfirmQuestionQueue();

    public static ConfirmQuestionQueue getShared()
    {
        return shared;
    }

    public void propagateSelection(Question question)
    {
        for (int i = 0; i < getSize(); i++)
        {
            Question each = getElementAt(i);
            if (each instanceof BlotterQuestion)
            {
                ((BlotterQuestion) each).setSelected(each == question);
            }
        }
        select(question);
    }
}
