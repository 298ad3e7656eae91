package twslaunch.veldaren;

/**
 * A text that names something of a window: two of the same kind with the same text are equal.
 */
public abstract class TextKey {
	private final String text;

	protected TextKey(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && java.util.Objects.equals(((TextKey) o).text, text);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
