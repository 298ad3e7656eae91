package veldaren;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Text field that passes every text typed or pasted into it through filterText() first; the
 * filtered text is what the field takes.
 */
public class FilteredTextField extends JTextField implements ScaledLabel {

	public FilteredTextField(int columns) {
		super(columns);
		final PlainDocument doc = new PlainDocument();
		doc.setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
				final String s = string == null ? null : filterText(string);
				if (s != null && !s.isEmpty()) {
					super.insertString(fb, offset, s, attr);
				}
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				final String s = text == null ? "" : filterText(text);
				super.replace(fb, offset, length, s == null ? "" : s, attrs);
			}
		});
		setDocument(doc);
	}

	/** The text to insert in place of s; the default keeps it as it is. */
	protected String filterText(String s) {
		return s;
	}
}
