package feature.rss;

import belvalio.NewsSettings;

/**
 * The news of the session: the writer that the news panels share, with the session's news
 * settings.
 */
public class NewsManager {

    private final ContentWriter contentWriter;

    public NewsManager(NewsSettings settings) {
        this.contentWriter = new ContentWriter(settings);
    }

    public ContentWriter getContentWriter() {
        return contentWriter;
    }
}
