package veldaren.question;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * A question as the user sees it: its id (questions of one id stand for the same question), its
 * text and the label of each answer offered.
 */
public class QuestionPrompt implements Question {

	private final Object id;
	private final String text;
	private final Map<Answer, String> labels;

	public QuestionPrompt(Object id, String text, Map<Answer, String> labels) {
		this.id = id;
		this.text = text;
		this.labels = labels == null || labels.isEmpty() ? Collections.<Answer, String>emptyMap()
			: Collections.unmodifiableMap(new EnumMap<Answer, String>(labels));
	}

	public Object getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/** The answers offered, with their labels. */
	public Map<Answer, String> getAnswerLabels() {
		return labels;
	}
}
