package feature.rss;

/**
 * The news of the session: the writer that the news panels share.
 */
public class NewsManager {

    private final ContentWriter contentWriter = new ContentWriter();

    public ContentWriter getContentWriter() {
        return contentWriter;
    }
}
