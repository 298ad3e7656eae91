package feature.rss;

import feature.rss.newswire.NewswireListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The news items that an aggregator collected, newest last; each added item also reaches the
 * listeners.
 */
public class NewsFeed {
    private final List<NewsItem> items = new ArrayList<NewsItem>();
    private final List<NewswireListener> listeners = new CopyOnWriteArrayList<NewswireListener>();

    public void addListener(NewswireListener listener) {
        listeners.add(listener);
    }

    public void add(NewsItem item) {
        synchronized (items) {
            items.add(item);
        }
        for (NewswireListener listener : listeners) {
            listener.onNews(item);
        }
    }

    public NewsItem get(int index) {
        synchronized (items) {
            return items.get(index);
        }
    }

    public int size() {
        synchronized (items) {
            return items.size();
        }
    }

    /** Drops the items and the listeners. */
    public void clear() {
        synchronized (items) {
            items.clear();
        }
        listeners.clear();
    }
}
