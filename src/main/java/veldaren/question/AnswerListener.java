package veldaren.question;

/**
 * Told of the answer a question item got: the code that put the question acts on it.
 */
public interface AnswerListener {

	void onAnswer(QuestionItem question, Question.Answer answer);
}
