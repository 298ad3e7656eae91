package feature.rss.details;

import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import belvalio.ExtendedConfiguration;

import belvalio.WindowGroup;
import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import jclient.ClientApp;
import feature.group.GroupManager;
import feature.mt.ContentSource;
import feature.mt.ContentTable;
import feature.mt.NewsDispatcher;
import feature.mt.NewsTarget;
import feature.mt.client.NewsRequest;
import feature.mt.client.news.ArticleNewsHandler;
import feature.mt.client.rss.ArticleTarget;
import feature.mt.shared.reuters.ArticleEntries;
import feature.mt.shared.reuters.ReutersContext;
import jclient.Instrument2;
import jutils.Log;
import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import jfix.SecurityType;

/**
 * The news article that a news read window shows, kept in the window's configuration under
 * NewsreadWindow.CONTENT_KEY: its news id, and its text once that has arrived.
 */
public class NewsreadContentHolder extends ExtendedConfiguration implements ArticleTarget, NewsDispatcher {

    /** No article: what a window that shows nothing holds. */
    public static final NewsreadContentHolder EMPTY = new NewsreadContentHolder();

    private String m_newsId;
    /** The articles that the holder pages through (the list it was opened from), and the one shown. */
    private ArrayList<String> m_newsIds;
    private int m_index;
    private transient String text;
    private final transient AtomicBoolean loaded = new AtomicBoolean();
    /** Set while a request for the article is out: one at a time. */
    private final transient AtomicBoolean requesting = new AtomicBoolean();
    /** The news id of the request that is out, or was last made. */
    private transient String requestedId;
    /** The news id of the request last answered: an article for another id is not shown. */
    private transient String answeredId;
    private transient ArticleEntries article;
    private transient DefinitionList definitions;
    private final transient List<HolderListener> listeners = new CopyOnWriteArrayList<HolderListener>();
    private final transient DisplayOptions displayOptions = new DisplayOptions();
    private transient boolean restored;
    private transient boolean autoRefresh;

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

    /** The component that shows the article, while one does. */
    private transient Component parent;

    void attach(Component parent) {
        this.parent = parent;
    }

    void detach() {
        this.parent = null;
    }

    static Object parentComponent(NewsreadContentHolder holder) {
        return holder.parent;
    }

    /** Follows the link as it is, in the browser. */
    void proceed(ReutersContext target) {
        try {
            Desktop.getDesktop().browse(new URI(target.getLink()));
        } catch (Exception e) {
            Log.error("can't open news link " + target.getLink(), e);
        }
    }

    /** Shows the instrument of the link in the windows of the group, instead of the link. */
    static void openInstrument(NewsreadContentHolder holder, Instrument2 instrument, WindowGroup group, ReutersContext target) {
        SelectionItem item = new SelectionItem(instrument, null, SelectionProvider.NONE);
        item.setInfo(new SelectionInfo(group, holder, null));
        GroupManager.getInstance().publish(new OrderSelection(new SelectionItem[] {item}, Context.NEWS, (String) null));
    }

    void addListener(HolderListener listener) {
        listeners.add(listener);
    }

    void removeListener(HolderListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the news service for the article of the holder's news id ("cmd" article, "id"); the
     * answer comes to setArticle, or to showError. A request already out is not repeated.
     */
    static void requestContent(NewsreadContentHolder holder) {
        if (holder.m_newsId == null || !holder.requesting.compareAndSet(false, true)) {
            return;
        }
        holder.requestedId = holder.m_newsId;
        Properties properties = new Properties();
        properties.setProperty("cmd", "article");
        properties.setProperty("id", holder.m_newsId);
        ClientApp.getInstance().getNewsManager().getQueryManager().send(new NewsRequest(properties), new ArticleNewsHandler(holder, holder));
    }

    /**
     * The article has come: its "h" entry is its text, and it is shown to the listeners; the
     * contracts of its "conids" entry (ids split by commas) are asked for, and it is shown again
     * with their links as each one comes.
     */
    @Override
    public void setArticle(ArticleEntries article) {
        if (answeredId != null && !answeredId.equals(m_newsId)) {
            return;
        }
        this.article = article;
        setText(article.getProperty("h"));
        ContentSource source = new ContentSource(article);
        showContent(this, source, null);
        String conids = article.getProperty("conids");
        if (Log.hasText(conids)) {
            RelatedLinksHtml links = new RelatedLinksHtml();
            ResultProcessor related = new ResultProcessor(new DefinitionList(), links, new ContentCallback(this, source, links));
            for (String conid : conids.split(",")) {
                ClientApp.getInstance().contractRequests().requestDetails(
                        new jclient.ContractReference(null, "SMART", (SecurityType) null, Integer.parseInt(conid.trim())), related);
            }
        }
    }

    /** The article as it came; null until it has. */
    public ArticleEntries getArticle() {
        return article;
    }

    @Override
    public void showError(String error) {
        Log.warn("No news article " + m_newsId + ": " + error);
    }

    /** The request for the article was answered: another may be made. */
    @Override
    public void requestDone(NewsTarget target) {
        requesting.set(false);
        answeredId = requestedId;
        if (m_newsId != null && !m_newsId.equals(requestedId) && !isLoaded()) {
            requestContent(this);
        }
    }

    /** The contracts that the article names, once they are known. */
    static void setDefinitions(NewsreadContentHolder holder, DefinitionList definitions) {
        holder.definitions = definitions;
    }

    public DefinitionList getDefinitions() {
        return definitions;
    }

    /** Tells the listeners to show the article's content with its links. */
    static void showContent(NewsreadContentHolder holder, ContentSource source, RelatedLinksHtml links) {
        for (HolderListener listener : holder.listeners) {
            listener.contentShown(holder, source, links);
        }
    }

    /** The table of no article: no title, no rows. */
    static ContentTable emptyTable() {
        return new ContentTable(null);
    }

    public DisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    /**
     * Lets the holder page through the articles of the list, showing the one at the index.
     */
    public void setPages(List<String> newsIds, int index) {
        m_newsIds = new ArrayList<String>(newsIds);
        m_index = index;
        m_newsId = newsIds.get(index);
    }

    public boolean hasNext() {
        return m_newsIds != null && m_index < m_newsIds.size() - 1;
    }

    public boolean hasPrevious() {
        return m_newsIds != null && m_index > 0;
    }

    /** Turns to the next article of the list and asks for it. */
    public void showNext() {
        if (hasNext()) {
            showPage(m_index + 1);
        }
    }

    public void showPrevious() {
        if (hasPrevious()) {
            showPage(m_index - 1);
        }
    }

    private void showPage(int index) {
        m_index = index;
        m_newsId = m_newsIds.get(index);
        article = null;
        setText(null);
        requestContent(this);
    }

    /** Whether the holder was read back from a saved window. */
    public boolean isRestored() {
        return restored;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /** A holder that refreshes itself asks for its article at once when it has none yet. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh && !isLoaded()) {
            requestContent(this);
        }
    }
}
