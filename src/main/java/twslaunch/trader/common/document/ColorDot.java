package twslaunch.trader.common.document;

/**
 * The state of an input document after an edit: whether its text is valid, which its field
 * shows by its colour.
 */
public class ColorDot {
	private final InputDocument document;
	private final boolean valid;

	public ColorDot(InputDocument document, boolean valid) {
		this.document = document;
		this.valid = valid;
	}

	public InputDocument getDocument() {
		return document;
	}

	public boolean isValid() {
		return valid;
	}
}
