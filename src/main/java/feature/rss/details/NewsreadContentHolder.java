package feature.rss.details;

import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import belvalio.ExtendedConfiguration;

import belvalio.WindowGroup;
import elrelin.BatchDefinition;
import feature.group.GroupManager;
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
}
