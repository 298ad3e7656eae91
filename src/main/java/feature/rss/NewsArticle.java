package feature.rss;

import java.util.Date;

import feature.rss.newswire.NewswireContent;

/**
 * A news article as a details view shows it: its event id, title, short description, link and
 * time, and its body.
 */
public class NewsArticle {
    private final String eventId;
    private final String title;
    private final String description;
    private final String link;
    private final Date date;
    private final NewswireContent body;

    public NewsArticle(String eventId, String title, String description, String link, Date date,
            NewswireContent body) {
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.link = link;
        this.date = date;
        this.body = body;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public Date getDate() {
        return date;
    }

    public NewswireContent getBody() {
        return body;
    }
}
