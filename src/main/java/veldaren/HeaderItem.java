package veldaren;

/**
 * Entry of a combo list that heads a group of entries and cannot be chosen.
 */
public class HeaderItem {

	private final String text;

	public HeaderItem(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
