package veldaren.question;

/**
 * A question put to the user in a question window, and the answers it can get.
 */
public interface Question {

	/** How a question was answered; CANCELED when it was closed or withdrawn unanswered. */
	enum Answer {
		YES,
		NO,
		CANCELED
	}
}
