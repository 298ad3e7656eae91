package veldaren.sidecar;

/**
 * One failed check of the values entered in a sidecar, with the text that tells the user what is
 * wrong.
 */
public class ValidationMessage {

	private final String message;

	public ValidationMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
