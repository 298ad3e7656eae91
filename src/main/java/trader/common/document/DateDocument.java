package trader.common.document;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of date fields, which takes digits and the separators '-' and '/'. A date is a day
 * (yyyyMMdd, yyyy-MM-dd, MM/dd/yyyy) or a month (yyyyMM, yyyy-MM, MM/yyyy).
 */
public class DateDocument extends PlainDocument {

    private static final String[] DAY_FORMATS = {"yyyyMMdd", "yyyy-MM-dd", "MM/dd/yyyy"};
    private static final String[] MONTH_FORMATS = {"yyyyMM", "yyyy-MM", "MM/yyyy"};

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && c != '-' && c != '/') {
                return;
            }
        }
        super.insertString(offset, text, attributes);
    }

    private static Date parse(String value, String[] formats) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        for (String format : formats) {
            if (text.length() != format.length()) {
                continue;
            }
            SimpleDateFormat f = new SimpleDateFormat(format);
            f.setLenient(false);
            try {
                return f.parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** Whether the value names a day, not just a month. */
    public static boolean hasDayOfMonth(String value) {
        return parse(value, DAY_FORMATS) != null;
    }

    public static boolean isValid(String value) {
        return hasDayOfMonth(value) || parse(value, MONTH_FORMATS) != null;
    }

    /** The date of the value; for a month, its first day. */
    public static Date parse(String value) {
        Date date = parse(value, DAY_FORMATS);
        if (date == null) {
            date = parse(value, MONTH_FORMATS);
        }
        if (date == null) {
            throw new IllegalArgumentException("Not a date: " + value);
        }
        return date;
    }
}
