package jutils;

/** Builds a message text piece by piece: values, blanks, commas and line breaks. */
public class MessageTextBuilder {

	private final StringBuilder text = new StringBuilder();

	public MessageTextBuilder append(Object value) {
		text.append(value);
		return this;
	}

	public MessageTextBuilder appendAll(MessageTextBuilder other) {
		text.append(other.text);
		return this;
	}

	public MessageTextBuilder space() { return append(" "); }
	public MessageTextBuilder comma() { return append(","); }
	public MessageTextBuilder newLine() { return append("\n"); }

	public int length() {
		return text.length();
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
