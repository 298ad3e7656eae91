package twslaunch.teltelio;

/**
 * What a login authenticates with.
 */
public enum TokenType {
	/** Not known yet. */
	UNKNOWN,
	/** The password. */
	PWD,
	/** A soft token (a code generated on the user's device). */
	SOFT,
	/** A soft token used by a read-only session. */
	TWSRO
}
