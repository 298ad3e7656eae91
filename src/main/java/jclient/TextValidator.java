package jclient;

/**
 * Checks a text that the user typed as a filter.
 */
public final class TextValidator
{
	private TextValidator() {
	}

	/**
	 * Whether the text holds something to filter by: not null, not blank.
	 */
	public static boolean isValid(String text) {
		return text != null && !text.trim().isEmpty();
	}
}
