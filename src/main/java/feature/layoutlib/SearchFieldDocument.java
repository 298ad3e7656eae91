package feature.layoutlib;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of the layout search field: at most maxLength characters, of the kinds allowed
 * (letters, digits, and other characters such as spaces and punctuation).
 */
class SearchFieldDocument extends PlainDocument
{
    private static final long serialVersionUID = 1L;

    private final int maxLength;
    private final boolean letters;
    private final boolean digits;
    private final boolean others;
    final LayoutBrowser host;

    SearchFieldDocument(int aMaxLength, boolean aLetters, boolean aDigits, boolean aOthers, LayoutBrowser aHost) {
        this.maxLength = aMaxLength;
        this.letters = aLetters;
        this.digits = aDigits;
        this.others = aOthers;
        this.host = aHost;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        StringBuilder accepted = new StringBuilder();
        for (char c : text.toCharArray()) {
            boolean allowed = Character.isLetter(c) ? letters : Character.isDigit(c) ? digits : others;
            if (allowed && getLength() + accepted.length() < maxLength) {
                accepted.append(c);
            }
        }
        super.insertString(offset, accepted.toString(), attributes);
    }
}
