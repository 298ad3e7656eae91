package torlerel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The generic ticks and queries a data request asks for, each with the request that wants it.
 */
public class TagContext {
    /** One tick or query and its requester. */
    public static final class Entry {
        private final Object tag;
        private final Object requester;

        Entry(Object tag, Object requester) {
            this.tag = tag;
            this.requester = requester;
        }

        /** @return the tick ({@link TorleRelBase}), its kind or the query text */
        public Object getTag() {
            return tag;
        }

        public Object getRequester() {
            return requester;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public synchronized void add(TorleRelBase tick, Object requester) {
        entries.add(new Entry(tick, requester));
    }

    public synchronized void addQuery(String query, Object requester) {
        entries.add(new Entry(query, requester));
    }

    /** Records that the requester asks for the tag (a tick or its kind). */
    public synchronized void register(Object requester, Object tag) {
        entries.add(new Entry(tag, requester));
    }

    /** Drops what the requester asked for under the tag; whether any was there. */
    public synchronized boolean unsubscribe(Object requester, Object tag) {
        return entries.removeIf(e -> e.requester.equals(requester) && e.tag.equals(tag));
    }

    public synchronized List<Entry> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }
}
