package veldaren;

/**
 * Converts text the user typed before it is used, such as resolving a symbol; by default the text
 * is used as typed.
 */
public class TextConverter {

	public String convert(String text) {
		return text;
	}
}
