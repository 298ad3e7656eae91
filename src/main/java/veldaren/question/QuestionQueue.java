package veldaren.question;

/**
 * The queue of questions of a question window; it names the kinds of client that put them.
 */
public final class QuestionQueue {

	private QuestionQueue() {
	}

	/**
	 * The kind of client that asks a question window to show a question.
	 */
	public enum ClientType {
	}
}
