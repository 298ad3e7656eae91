package feature.rss;

import feature.rss.newswire.NewswireSource;

import java.util.Date;

/**
 * A news item read from an RSS feed, with the link to its article.
 */
public class RssItem extends NewsItem {
    private final String link;

    public RssItem(String link, Date date, String dateText, NewswireSource source, CopyrightInfo provider, String title) {
        super(link, date, dateText, source, provider, title);
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
