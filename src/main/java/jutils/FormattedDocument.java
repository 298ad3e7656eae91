package jutils;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.PlainDocument;

/**
 * A text document that only takes text that its number format reads whole: every edit is checked
 * through normalize(), and an edit it refuses is dropped with a beep. Empty text, and a lone sign
 * or decimal point while typing, are let through.
 */
public class FormattedDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private final NumberFormat format;
	private final boolean allowDecimals;
	private boolean negativeAllowed;
	private Caret caret;

	public FormattedDocument(NumberFormat format) {
		this(format, true);
	}

	public FormattedDocument(NumberFormat format, boolean allowDecimals) {
		this.format = format;
		this.allowDecimals = allowDecimals;
	}

	public NumberFormat getFormat() {
		return format;
	}

	public void setNegativeAllowed(boolean allowed) {
		negativeAllowed = allowed;
	}

	/** The caret of the field, kept at the end of an edit that normalize() rewrote. */
	public void setCaret(Caret caret) {
		this.caret = caret;
	}

	/**
	 * The text as it is to be stored; throws when the format does not read all of it, when it is
	 * negative and negatives are not allowed, or when it has decimals and they are not allowed.
	 */
	protected String normalize(String text) throws ParseException {
		String t = text.trim();
		if (t.isEmpty() || t.equals("-") && negativeAllowed || t.equals(".") && allowDecimals) {
			return t;
		}
		if (t.startsWith("-") && !negativeAllowed) {
			throw new ParseException(text, 0);
		}
		if (!allowDecimals && t.indexOf('.') >= 0) {
			throw new ParseException(text, t.indexOf('.'));
		}
		String body = t.endsWith(".") ? t.substring(0, t.length() - 1) : t;
		ParsePosition pos = new ParsePosition(0);
		format.parse(body, pos);
		if (pos.getIndex() != body.length() || pos.getErrorIndex() >= 0) {
			throw new ParseException(text, Math.max(pos.getIndex(), pos.getErrorIndex()));
		}
		return t;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		String current = getText(0, getLength());
		apply(current.substring(0, offs) + str + current.substring(offs), a, offs + str.length());
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		String current = getText(0, getLength());
		apply(current.substring(0, offs) + current.substring(offs + len), null, offs);
	}

	private void apply(String proposed, AttributeSet a, int caretPos) throws BadLocationException {
		String normalized;
		try {
			normalized = normalize(proposed);
		} catch (ParseException e) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.remove(0, getLength());
		super.insertString(0, normalized, a);
		if (caret != null) {
			caret.setDot(normalized.equals(proposed) ? Math.min(caretPos, normalized.length()) : normalized.length());
		}
	}
}
