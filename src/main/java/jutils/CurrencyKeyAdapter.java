package jutils;

/** Builds a message text piece by piece: values, blanks, commas and line breaks. */
public class CurrencyKeyAdapter {

	private final StringBuilder text = new StringBuilder();

	public CurrencyKeyAdapter append(Object value) {
		text.append(value);
		return this;
	}

	public CurrencyKeyAdapter appendAll(CurrencyKeyAdapter other) {
		text.append(other.text);
		return this;
	}

	public CurrencyKeyAdapter space() { return append(" "); }
	public CurrencyKeyAdapter comma() { return append(","); }
	public CurrencyKeyAdapter newLine() { return append("\n"); }

	public int length() {
		return text.length();
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
