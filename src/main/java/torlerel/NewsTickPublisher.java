package torlerel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import feature.rss.newswire.NewswireListener;

/**
 * Hands the news that a news generic tick brings to its listeners.
 */
public class NewsTickPublisher {
    private final List<NewswireListener> listeners = new CopyOnWriteArrayList<>();

    /** @return true if the listener was added, false if it was there already */
    public boolean addListener(NewswireListener listener) {
        return listener != null && ((CopyOnWriteArrayList<NewswireListener>) listeners).addIfAbsent(listener);
    }

    public boolean removeListener(NewswireListener listener) {
        return listeners.remove(listener);
    }

    /** Hands one piece of news to every listener. */
    public void publish(Consumer<NewswireListener> news) {
        for (NewswireListener listener : listeners) {
            news.accept(listener);
        }
    }
}
