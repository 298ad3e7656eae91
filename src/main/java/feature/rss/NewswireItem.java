package feature.rss;

import feature.rss.newswire.NewswireSource;

import java.util.Date;

/**
 * A news item of a newswire feed.
 */
public class NewswireItem extends NewsItem {

    public NewswireItem(String articleId, Date date, String dateText, NewswireSource source, CopyrightInfo provider,
            String title) {
        super(articleId, date, dateText, source, provider, title);
    }
}
