package veldaren.question;

/**
 * A question put to the user in a question window, and the answers it can get.
 */
public interface Question {

	/**
	 * How a question was answered: CANCEL and YES_AND_FORWARD where the user picked those
	 * buttons; CANCELED when it was closed or withdrawn unanswered.
	 */
	enum Answer {
		YES,
		NO,
		CANCEL,
		YES_AND_FORWARD,
		CANCELED
	}
}
