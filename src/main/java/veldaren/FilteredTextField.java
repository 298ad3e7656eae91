package veldaren;

/**
 * Scaled label whose text passes through filterText() before it is shown.
 */
public class FilteredTextField extends ScaledLabel {

	public FilteredTextField(int fontSize) {
		super(fontSize);
	}

	/** The text to show in place of s; the default shows it as it is. */
	protected String filterText(String s) {
		return s;
	}

	@Override
	public void setText(String text) {
		super.setText(text == null ? null : filterText(text));
	}
}
