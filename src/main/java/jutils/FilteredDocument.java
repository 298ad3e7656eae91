package jutils;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.PlainDocument;

/** A text document that takes only edits whose result accept() allows; others are dropped with a beep. */
public class FilteredDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private Caret caret;

	/** The caret of the field, kept in place after an edit. */
	public void setCaret(Caret caret) {
		this.caret = caret;
	}

	/** Whether the whole text after an edit is allowed; everything is by default. */
	protected boolean accept(String text) {
		return true;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		String current = getText(0, getLength());
		if (!accept(current.substring(0, offs) + str + current.substring(offs))) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.insertString(offs, str, a);
		if (caret != null) {
			caret.setDot(Math.min(getLength(), offs + str.length()));
		}
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		String current = getText(0, getLength());
		if (!accept(current.substring(0, offs) + current.substring(offs + len))) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.remove(offs, len);
	}
}
