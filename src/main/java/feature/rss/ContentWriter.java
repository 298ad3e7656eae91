package feature.rss;

import belvalio.NewsSettings;

/**
 * The news feature's writer of news contents, with the news settings that the news readers check.
 */
public class ContentWriter {

    private final NewsSettings settings;

    public ContentWriter(NewsSettings settings) {
        this.settings = settings;
    }

    public NewsSettings getSettings() {
        return settings;
    }
}
