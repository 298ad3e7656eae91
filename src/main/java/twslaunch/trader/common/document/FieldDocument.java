package twslaunch.trader.common.document;

/**
 * The document of a field that takes letters, digits and the given other characters, up to a
 * length (none when negative); with no characters given, it takes any.
 */
public class FieldDocument extends InputDocument {
	private static final long serialVersionUID = 1L;

	private final int maxLength;
	private final char[] others;

	public FieldDocument(int maxLength, char[] others) {
		this.maxLength = maxLength;
		this.others = others;
	}

	public FieldDocument() {
		this(-1, null);
	}

	@Override
	protected boolean accepts(String text) {
		if (maxLength >= 0 && text.length() > maxLength) {
			return false;
		}
		if (others == null) {
			return true;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isLetterOrDigit(c) && !isOther(c)) {
				return false;
			}
		}
		return true;
	}

	private boolean isOther(char c) {
		for (char o : others) {
			if (o == c) {
				return true;
			}
		}
		return false;
	}

	public boolean hasValue() {
		return getLength() > 0;
	}
}
