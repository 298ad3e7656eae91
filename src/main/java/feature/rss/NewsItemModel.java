package feature.rss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The instruments whose news a news panel shows, in the order they were added; its item listeners
 * are told of each change.
 */
public class NewsItemModel {

    private final List<Instrument2> instruments = new ArrayList<Instrument2>();
    private final List<NewsItemListener> listeners = new CopyOnWriteArrayList<NewsItemListener>();

    public void addListener(NewsItemListener listener) {
        listeners.add(listener);
    }

    public synchronized int size() {
        return instruments.size();
    }

    public synchronized List<Instrument2> getInstruments() {
        return new ArrayList<Instrument2>(instruments);
    }

    /** Adds the instrument, once; the listeners are told of an addition. */
    void add(Instrument2 instrument) {
        synchronized (this) {
            if (instrument == null || instruments.contains(instrument)) {
                return;
            }
            instruments.add(instrument);
        }
        for (NewsItemListener listener : listeners) {
            listener.instrumentsAdded(Collections.singletonList(instrument));
        }
    }
}
