package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Makes the documents of the text fields: plain ones, ones that hold at most a number of
 * characters, and ones that take only letters and digits (or also upper-case them).
 */
public final class DocumentFactory {

    private DocumentFactory() {
    }

    public static Document createDocument() {
        return new PlainDocument();
    }

    /** A document of at most maxLength characters (0 for no limit), upper-cased if asked. */
    public static Document create(int maxLength, boolean upperCase) {
        return new LimitedDocument(maxLength, upperCase, false);
    }

    /** A document of at most maxLength characters (0 or less for no limit) that takes none of the excluded ones. */
    public static Document create(int maxLength, char[] excluded) {
        return new LimitedDocument(maxLength, false, false) {
            @Override
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                if (text == null) {
                    return;
                }
                for (char c : excluded) {
                    if (text.indexOf(c) >= 0) {
                        return;
                    }
                }
                super.insertString(offset, text, attributes);
            }
        };
    }

    /** A document of at most maxLength letters and digits (0 for no limit). */
    public static Document createAlphaNumeric(int maxLength) {
        return new LimitedDocument(maxLength, false, true);
    }

    static class LimitedDocument extends PlainDocument {

        private final int maxLength;
        private final boolean upperCase;
        private final boolean alphaNumeric;

        LimitedDocument(int maxLength, boolean upperCase, boolean alphaNumeric) {
            this.maxLength = maxLength;
            this.upperCase = upperCase;
            this.alphaNumeric = alphaNumeric;
        }

        @Override
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
            if (text == null) {
                return;
            }
            if (alphaNumeric) {
                for (int i = 0; i < text.length(); i++) {
                    if (!Character.isLetterOrDigit(text.charAt(i))) {
                        return;
                    }
                }
            }
            if (maxLength > 0 && getLength() + text.length() > maxLength) {
                return;
            }
            super.insertString(offset, upperCase ? text.toUpperCase() : text, attributes);
        }
    }
}
