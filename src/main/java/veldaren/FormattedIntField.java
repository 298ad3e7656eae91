package veldaren;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Text field for a whole number between a minimum and a maximum. Only digits, and a leading minus
 * where the minimum is negative, can be entered.
 */
public class FormattedIntField extends JTextField {

	/** Value returned by getSuperValueOrNull() while the field holds no valid number. */
	public static final int UNSET = Integer.MAX_VALUE;

	private final int min;
	private final int max;
	private boolean displayMin;

	public FormattedIntField(int columns) {
		this(0, Integer.MAX_VALUE, columns);
	}

	public FormattedIntField(int min, int max, int columns) {
		super(columns);
		this.min = min;
		this.max = max;
		setHorizontalAlignment(RIGHT);
		final PlainDocument doc = new PlainDocument();
		doc.setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
				super.insertString(fb, offset, string == null ? "" : filterText(string), attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				super.replace(fb, offset, length, text == null ? "" : filterText(text), attrs);
			}
		});
		setDocument(doc);
	}

	/** Keeps the digits of s, and minus signs where the minimum is negative. */
	private String filterText(String s) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if (Character.isDigit(c) || (c == '-' && min < 0)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** When set, an empty field shows the minimum. */
	public void displayMin(boolean display) {
		displayMin = display;
		if (display && getText().isEmpty()) {
			setInt(min);
		}
	}

	/** The number entered, clamped to the range; the minimum when there is none. */
	public int getInt() {
		final int v = getSuperValueOrNull();
		if (v == UNSET) {
			try {
				return (int) Math.max(min, Math.min(max, Long.parseLong(getText().trim())));
			} catch (NumberFormatException e) {
				return min;
			}
		}
		return v;
	}

	public void setInt(int value) {
		setText(Integer.toString(Math.max(min, Math.min(max, value))));
	}

	/** The number entered, clamped to the range, or UNSET when the field holds none. */
	public int getSuperValueOrNull() {
		final String t = getText().trim();
		if (t.isEmpty()) {
			return displayMin ? min : UNSET;
		}
		try {
			final long v = Long.parseLong(t);
			return (int) Math.max(min, Math.min(max, v));
		} catch (NumberFormatException e) {
			return UNSET;
		}
	}
}
