package feature.rss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks on the texts that come with news items.
 */
public final class NewsUtil {
    /** The forms that feeds write dates in: RFC 822 (RSS), ISO 8601 (Atom), and the server's. */
    private static final String[] DATE_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd-HH:mm:ss",
        "yyyyMMdd"
    };

    private NewsUtil() {
    }

    /** True when the text is a whole date in one of the forms feeds use. */
    public static boolean isValidDate(String text) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        for (String pattern : DATE_FORMATS) {
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            try {
                format.parse(text.trim());
                return true;
            } catch (ParseException e) {
                // tries the next form
            }
        }
        return false;
    }
}
