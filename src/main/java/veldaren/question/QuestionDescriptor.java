package veldaren.question;

/**
 * What a question panel shows: the question item it is built for.
 */
public class QuestionDescriptor {

	private final QuestionItem question;

	public QuestionDescriptor(QuestionItem question) {
		this.question = question;
	}

	public QuestionItem getQuestion() {
		return question;
	}
}
