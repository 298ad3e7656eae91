package feature.rss;

/**
 * What a link pattern's $TAG stands for in one feed, such as a contract's symbol.
 */
public class FeedTag {
    private final String tag;

    public FeedTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
