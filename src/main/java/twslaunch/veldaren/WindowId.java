package twslaunch.veldaren;

/**
 * The id under which a window's settings are kept.
 */
public class WindowId {
	private final String text;

	public WindowId(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WindowId && java.util.Objects.equals(((WindowId) o).text, text);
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
