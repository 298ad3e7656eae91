package feature.rss.details;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import feature.mt.ContentTable;
import feature.mt.shared.reuters.ArticleEntries;
import feature.rss.NewsArticle;
import feature.rss.NewsDates;

import jutils.Log;

/**
 * Shows news articles in news read windows (NewsreadWindow), one window per event id: showing an
 * article whose event id is already shown replaces that window's article and brings it to the
 * front. An article that comes with its body shows it (with links to its related contracts); one
 * without asks the news service for it.
 */
public class NewsDetailsViewer {
    private final Map<String, NewsreadWindow> windows = new HashMap<String, NewsreadWindow>();

    /** The link is the address the article was opened from; the window opens over the component's. */
    public void showArticle(NewsArticle article, String link, Component component) {
        NewsreadWindow window = windows.get(article.getEventId());
        if (window == null) {
            window = new NewsreadWindow(NewsreadWindow.TITLE);
            window.setSize(window.getDefaultWindowSize());
            window.setLocationRelativeTo(component);
            final String eventId = article.getEventId();
            window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    windows.remove(eventId);
                }
            });
            windows.put(eventId, window);
        }
        NewsreadContentHolder holder = new NewsreadContentHolder(article.getEventId());
        window.setContent(holder, new ContentTable(article.getTitle()), null);
        if (article.getBody() != null && article.getBody().getText() != null) {
            Properties properties = new Properties();
            properties.setProperty(ContentTable.TITLE_PROPERTY, article.getTitle());
            properties.setProperty("h", toHtml(article, link));
            int[] conids = article.getBody().getConids();
            if (conids != null && conids.length > 0) {
                properties.setProperty("conids", java.util.Arrays.stream(conids).mapToObj(Integer::toString).collect(java.util.stream.Collectors.joining(",")));
            }
            holder.setArticle(ArticleEntries.fromProperties(properties));
        } else {
            holder.setAutoRefresh(true);
        }
        window.setVisible(true);
        window.toFront();
    }

    /**
     * The age and description as plain text, then the body as the HTML it holds (its unclosed
     * elements closed) and the link; the related contracts come as the window's links.
     */
    static String toHtml(NewsArticle article, String link) {
        StringBuilder sb = new StringBuilder();
        if (article.getDate() != null) {
            sb.append(NewsDates.formatAge(article.getDate())).append("<br>");
        }
        if (Log.hasText(article.getDescription())) {
            sb.append("<i>").append(Log.htmlEncode(article.getDescription())).append("</i>");
        }
        sb.append("<hr>");
        sb.append(feature.mt.client.ClientHtmlUtil.fixHtml(article.getBody().getText()));
        if (Log.hasText(link)) {
            sb.append("<hr>").append(Log.htmlEncode(link));
        }
        return sb.toString();
    }
}
