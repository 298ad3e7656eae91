package twslaunch.trader.common.document;

import javax.swing.text.Document;

/**
 * Makes the documents of input fields.
 */
public final class DocumentFactory {
	private DocumentFactory() {
	}

	/** A document of letters, digits and the given characters, up to maxLength (none when negative). */
	public static FieldDocument create(int maxLength, char[] others) {
		return new FieldDocument(maxLength, others);
	}

	/** A document of any text. */
	public static Document createDocument() {
		return new FieldDocument();
	}
}
