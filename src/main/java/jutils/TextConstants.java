package jutils;

/** Shared text patterns. */
public final class TextConstants {

	/** The default number pattern of fundamentals values. */
	public static final String DEFAULT_FORMAT = "#,##0.00";

	private TextConstants() {
	}
}
