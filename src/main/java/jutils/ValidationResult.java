package jutils;

/** The outcome of checking an entry, filled in by the check: a code (0 while valid) and the message to show. */
public class ValidationResult {

	private int code;
	private String message = "";

	public int getCode() { return code; }
	public String getMessage() { return message; }

	/** Records a failure. */
	public void set(int code, String message) {
		this.code = code;
		this.message = message == null ? "" : message;
	}
}
