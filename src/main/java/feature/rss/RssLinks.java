package feature.rss;

/**
 * The links that news texts carry: the target is the key under which the text's owner keeps what
 * the link opens, e.g. a symbol of the related links section.
 */
public final class RssLinks {
    private RssLinks() {
    }

    /** An HTML anchor showing the text and pointing at the target. */
    public static String createLink(String text, String target) {
        return "<a href='" + target + "'>" + text + "</a>";
    }
}
