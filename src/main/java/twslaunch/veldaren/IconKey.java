package twslaunch.veldaren;

/**
 * The key of an icon in the application's icon set.
 */
public class IconKey {
	private final String text;

	public IconKey(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IconKey && java.util.Objects.equals(((IconKey) o).text, text);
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
