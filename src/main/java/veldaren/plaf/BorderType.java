package veldaren.plaf;

/**
 * Kinds of titled borders.
 */
public enum BorderType {
	/** Etched line with the title at the top left. */
	DEFAULT,
	/** Just the title, no line. */
	TITLE_ONLY
}
