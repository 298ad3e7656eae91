package twslaunch.veldaren;

/**
 * The title a window shows.
 */
public class TitleInfo {
	private final String text;

	public TitleInfo(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TitleInfo && java.util.Objects.equals(((TitleInfo) o).text, text);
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
