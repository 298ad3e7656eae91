package veldaren.question;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The question items a question window shows, in the order they came.
 */
@SuppressWarnings("serial")
public class QuestionList extends CopyOnWriteArrayList<QuestionItem> {
}
