package twslaunch.veldaren;

/**
 * The name a window shows for a component.
 */
public class ComponentName {
	private final String text;

	public ComponentName(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ComponentName && java.util.Objects.equals(((ComponentName) o).text, text);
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
