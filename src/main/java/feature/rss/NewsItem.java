package feature.rss;

import feature.rss.newswire.NewswireSource;

import java.util.Date;

/**
 * One news headline: its article id, time, source and provider, the title and the date text that
 * came with it, and what NewsTitleParser reads from the title's flags (body, payload, sentiment,
 * confidence, score).
 */
public class NewsItem {
    private final String articleId;
    private final Date date;
    private final String dateText;
    private final NewswireSource source;
    private final CopyrightInfo provider;
    private final String title;
    private boolean deleted;
    private boolean duplicate;
    private boolean dj;
    private boolean cleaned;
    private boolean open;
    private boolean research;
    private String body;
    private String payload;
    private String score;
    private double sentiment;
    private double confidence;

    public NewsItem(String articleId, Date date, String dateText, NewswireSource source, CopyrightInfo provider,
            String title) {
        this.articleId = articleId;
        this.date = date;
        this.dateText = dateText;
        this.source = source;
        this.provider = provider;
        this.title = title;
    }

    public String articleId() {
        return articleId;
    }

    public Date time() {
        return date;
    }

    public Date getDate() {
        return date;
    }

    public String getDateText() {
        return dateText;
    }

    public boolean hasDateText() {
        return dateText != null && dateText.length() > 0;
    }

    public NewswireSource source() {
        return source;
    }

    public CopyrightInfo getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setDj(boolean dj) {
        this.dj = dj;
    }

    public void setCleaned(boolean cleaned) {
        this.cleaned = cleaned;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The title's text without its flags and option blocks, once parsed. */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setResearch(boolean research) {
        this.research = research;
    }

    /** The data the title carried after its payload marker (such as a rating's XML), or null. */
    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /** The item's sentiment score; once one has come, the news tables may show the score column. */
    public void setSentiment(double sentiment) {
        this.sentiment = sentiment;
        feature.mt.shared.SharedNewsFlags.SENTIMENT_AVAILABLE.set(true);
    }

    public double getSentiment() {
        return sentiment;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return articleId + " " + title + (dj ? " DJ" : "") + (research ? " research" : "") + (open ? " open" : "")
                + (cleaned ? " cleaned" : "") + (body != null ? " " + body : "") + (payload != null ? " " + payload : "")
                + (score != null ? " score=" + score : "") + " sentiment=" + sentiment + " confidence=" + confidence;
    }
}
