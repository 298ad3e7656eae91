package feature.calendars.content;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells the feed's fundamentals results from its other XML results: a result is a fundamentals
 * one when its root element names a report or the fundamentals.
 */
public final class FundamentalsResultMatcher {
    /** The first element; declarations, comments and doctypes start with '?' or '!' and are passed. */
    private static final Pattern ROOT = Pattern.compile("<([A-Za-z_][^\\s/>]*)");

    private FundamentalsResultMatcher() {
    }

    public static boolean matches(final String result) {
        if (result == null) {
            return false;
        }
        final Matcher matcher = ROOT.matcher(result);
        if (!matcher.find()) {
            return false;
        }
        final String root = matcher.group(1).toLowerCase();
        return root.startsWith("report") || root.contains("fundamental");
    }
}
