package veldaren.question;

/**
 * Told of the answer a question got.
 */
public interface QuestionListener {

	void onAnswer(QuestionPrompt question, Question.Answer answer);
}
