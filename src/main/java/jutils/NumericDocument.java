package jutils;

/** A document that takes a number being typed: an optional minus, digits and one decimal point. */
public class NumericDocument extends FilteredDocument {

	private static final long serialVersionUID = 1L;

	@Override
	protected boolean accept(String text) {
		return text.matches("-?\\d*(\\.\\d*)?");
	}
}
