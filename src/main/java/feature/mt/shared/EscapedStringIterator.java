package feature.mt.shared;

import java.util.Iterator;

/**
 * Splits text into tokens of one char, or an entity from '&' through the next ';', such as
 * "&#64;". An '&' with no later ';' takes the rest of the text.
 */
class EscapedStringIterator implements Iterator<String> {
	private final String text;
	private int position = 0;

	EscapedStringIterator(final String text) {
		this.text = text;
	}

	@Override
	public boolean hasNext() {
		return text != null && position < text.length();
	}

	/**
	 * "^^" ends a token and is dropped; when it comes first the token is empty, e.g. "a^^b" yields
	 * "a", "", "b".
	 */
	@Override
	public String next() {
		final StringBuffer sb = new StringBuffer();

		// set once an '&' opened an entity such as "&#33;"
		boolean inEntity = false;
		int codePoint = 0;

		while (hasNext()) {
			// here ONLY if there's another char
			final String substring = text.substring(position);
			if (substring.startsWith("^^")) {
				// a "^^" separator ends the current token
				position += "^^".length();
				break;
			}
			codePoint = text.charAt(position++);
			sb.append((char) codePoint);
			if (inEntity) {
				if (codePoint == ';') {
					break; // end of escape sequence
				}
				continue;
			}
			if (codePoint != '&') {
				break;
			}
			inEntity = true;

		}

		return sb.toString();
	}

	/**
	 * Raw rest of the text, with no entity or "^^" handling.
	 */
	String remainingText() {

		return (position >= text.length())
				? ""
				: text.substring(position);

	}

	@Override
	public void remove() {
	}
}
