package trader.common.document;

import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that takes only the characters its field allows: digits always, letters and
 * spaces where allowed (none in a numeric document), and the given special characters. It can
 * limit the length, turn letters to upper case and check the whole text with a rule.
 */
public class FilteredDocument extends PlainDocument {
    /** Letters are kept as typed. */
    public static final int DEFAULT = 0;
    /** Letters are turned to upper case. */
    public static final int UPPER_CASE = 1;

    private final int m_maxLength;
    private final int m_caseMode;
    private final boolean m_numeric;
    private final boolean m_letters;
    private final boolean m_spaces;
    private final String m_specialChars;
    private final Predicate<String> m_rule;

    /**
     * @param maxLength the longest text taken; 0 for no limit
     * @param caseMode DEFAULT or UPPER_CASE
     * @param numeric true to take no letters and no spaces
     * @param letters whether letters are taken
     * @param spaces whether spaces are taken
     * @param specialChars the other characters taken; null for none
     * @param rule what the whole text must satisfy; null for no rule
     */
    public FilteredDocument(int maxLength, int caseMode, boolean numeric, boolean letters, boolean spaces,
                              char[] specialChars, Predicate<String> rule) {
        m_maxLength = maxLength;
        m_caseMode = caseMode;
        m_numeric = numeric;
        m_letters = letters && !numeric;
        m_spaces = spaces && !numeric;
        m_specialChars = specialChars == null ? "" : new String(specialChars);
        m_rule = rule;
    }

    /**
     * A price document: digits and one decimal point with at most the given decimals, and a
     * leading minus sign where negative prices are allowed.
     */
    public static FilteredDocument create(int decimals, boolean negative) {
        char[] special = negative ? new char[] { '.', '-' } : new char[] { '.' };
        return new FilteredDocument(0, DEFAULT, true, false, false, special,
                                      text -> isPrice(text, decimals, negative));
    }

    /**
     * A price document with any number of decimals and no negative prices.
     */
    public static FilteredDocument createDefault() {
        return create(Integer.MAX_VALUE, false);
    }

    static boolean isPrice(String text, int decimals, boolean negative) {
        int start = negative && text.startsWith("-") ? 1 : 0;
        if (text.indexOf('-', start) >= 0) {
            return false;
        }
        int point = text.indexOf('.');
        if (point < 0) {
            return true;
        }
        return text.indexOf('.', point + 1) < 0 && text.length() - point - 1 <= decimals;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null || text.isEmpty()) {
            return;
        }
        String typed = m_caseMode == UPPER_CASE ? text.toUpperCase(Locale.ROOT) : text;
        for (int i = 0; i < typed.length(); i++) {
            if (!accepts(typed.charAt(i))) {
                return;
            }
        }
        if (m_maxLength > 0 && getLength() + typed.length() > m_maxLength) {
            return;
        }
        if (m_rule != null) {
            String current = getText(0, getLength());
            if (!m_rule.test(current.substring(0, offset) + typed + current.substring(offset))) {
                return;
            }
        }
        super.insertString(offset, typed, attributes);
    }

    private boolean accepts(char c) {
        return Character.isDigit(c)
            || m_letters && Character.isLetter(c)
            || m_spaces && c == ' '
            || m_specialChars.indexOf(c) >= 0;
    }
}
