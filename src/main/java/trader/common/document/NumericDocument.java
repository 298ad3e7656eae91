package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes only numbers: digits, with a decimal point and a leading minus sign where
 * allowed, and thousands separators where asked for. A maximum length of 0 means no limit.
 */
public class NumericDocument extends PlainDocument {

    private final int maxLength;
    private final boolean decimals;
    private boolean negative;
    private final boolean grouping;

    public NumericDocument(int maxLength, boolean decimals, boolean negative, boolean grouping) {
        this.maxLength = maxLength;
        this.decimals = decimals;
        this.negative = negative;
        this.grouping = grouping;
    }

    /** Whether a leading minus sign is taken. */
    protected void setNegative(boolean negative) {
        this.negative = negative;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        String current = getText(0, getLength());
        String result = current.substring(0, offset) + text + current.substring(offset);
        if (maxLength > 0 && result.length() > maxLength) {
            return;
        }
        if (!isNumber(result)) {
            return;
        }
        super.insertString(offset, text, attributes);
    }

    /** Whether the text is a number, or the start of one, that this document takes. */
    boolean isNumber(String text) {
        boolean point = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                continue;
            }
            if (c == '-' && i == 0 && negative) {
                continue;
            }
            if (c == '.' && decimals && !point) {
                point = true;
                continue;
            }
            if (c == ',' && grouping && !point) {
                continue;
            }
            return false;
        }
        return true;
    }
}
