package veldaren.question;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A question waiting for its answer: the first answer, from the user or from code that withdraws
 * the question, is kept and told to the listeners; later ones are ignored.
 */
public class AnswerHandler extends QuestionPrompt {

	private final List<QuestionListener> listeners = new CopyOnWriteArrayList<QuestionListener>();
	private Answer answer;

	public AnswerHandler(Object id, String text, Map<Answer, String> labels) {
		super(id, text, labels);
	}

	public void addListener(QuestionListener listener) {
		listeners.add(listener);
	}

	public void removeListener(QuestionListener listener) {
		listeners.remove(listener);
	}

	/** The answer, or null while the question waits. */
	public synchronized Answer getAnswer() {
		return answer;
	}

	public void answer(Answer answer) {
		synchronized (this) {
			if (this.answer != null) {
				return;
			}
			this.answer = answer;
		}
		for (QuestionListener listener : listeners) {
			listener.onAnswer(this, answer);
		}
	}
}
