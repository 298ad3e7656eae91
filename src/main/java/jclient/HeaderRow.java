package jclient;

/**
 * A text row of a page: a caption that the user puts above a group of rows. It holds no
 * instrument and takes no part in sorting.
 */
public class HeaderRow extends Position
{
	private final String text;

	public HeaderRow(String text) {
		super();
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean isHeader() {
		return true;
	}

	@Override
	public String toString() {
		return text;
	}
}
