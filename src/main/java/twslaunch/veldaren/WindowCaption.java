package twslaunch.veldaren;

/**
 * The caption of a window.
 */
public class WindowCaption {
	private final String text;

	public WindowCaption(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WindowCaption && java.util.Objects.equals(((WindowCaption) o).text, text);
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
