package veldaren.question;

import java.util.Map;

/**
 * A question put by code that waits for its answer: its text, the labels of the answers offered
 * and its key. The first answer goes to the listener given, then to the windows showing the
 * question.
 */
public class QuestionItem extends AnswerHandler {

	/**
	 * @param key questions of one key stand for the same question
	 * @param listener told of the answer; may be null
	 * @param window a window showing the question from the start; may be null
	 */
	public QuestionItem(String text, Map<Answer, String> labels, Object key, AnswerListener listener, QuestionListener window) {
		super(key, text, labels);
		if (listener != null) {
			addListener(new ItemAnswer(this, listener));
		}
		if (window != null) {
			addWindow(window);
		}
	}

	/** A window showing the question hears of its answer. */
	public void addWindow(QuestionListener window) {
		addListener(window);
	}

	/** A window that no longer shows the question hears of it no more. */
	public void removeWindow(QuestionListener window) {
		removeListener(window);
	}

	/** Hands the answer on to the item's listener. */
	private static final class ItemAnswer implements QuestionListener {
		private final QuestionItem item;
		private final AnswerListener listener;

		ItemAnswer(QuestionItem item, AnswerListener listener) {
			this.item = item;
			this.listener = listener;
		}

		@Override
		public void onAnswer(QuestionPrompt question, Answer answer) {
			listener.onAnswer(item, answer);
		}
	}
}
