package feature.rss.details;

import java.util.concurrent.atomic.AtomicBoolean;

import belvalio.ExtendedConfiguration;

import elrelin.BatchDefinition;

import jfix.SecurityType;

/**
 * The news article that a news read window shows, kept in the window's configuration under
 * NewsreadWindow.CONTENT_KEY: its news id, and its text once that has arrived.
 */
public class NewsreadContentHolder extends ExtendedConfiguration {

    /** No article: what a window that shows nothing holds. */
    public static final NewsreadContentHolder EMPTY = new NewsreadContentHolder();

    private String m_newsId;
    private transient String text;
    private final transient AtomicBoolean loaded = new AtomicBoolean();

    public NewsreadContentHolder() {
    }

    public NewsreadContentHolder(String newsId) {
        m_newsId = newsId;
    }

    /** No holder, or the one of no article. */
    public static boolean isEmpty(NewsreadContentHolder holder) {
        return holder == null || holder == EMPTY;
    }

    static String newsId(NewsreadContentHolder holder) {
        return holder.m_newsId;
    }

    /**
     * A contract related to the article that is listed with it: one that resolved to a contract
     * id and is no category, as ResultHandler keeps only valid instruments that are no category.
     */
    static boolean isRelevant(BatchDefinition definition) {
        return !BatchDefinition.isUnresolved(definition)
                && definition.getSecurityType() != SecurityType.CATEGORY;
    }

    /** Set once the article's text has arrived; a request is made only while it is clear. */
    static AtomicBoolean loadedFlag(NewsreadContentHolder holder) {
        return holder.loaded;
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    /** The article's text; null until it has arrived. */
    public String getText() {
        return text;
    }

    /** The article's text has arrived. */
    public void setText(String text) {
        this.text = text;
        loaded.set(text != null);
    }
}
