package feature.rss.newswire;

import feature.rss.NewsItem;

/**
 * Hears the news items that a newswire feed or publisher delivers.
 */
public interface NewswireListener {

    void onNews(NewsItem item);
}
