package feature.calendars.shared.lib;

import java.util.Iterator;

/**
 * Walks the items of a collection without letting the caller remove any.
 */
final class ReadOnlyIterator<T> implements Iterator<T> {
    private final Iterator<T> items;

    ReadOnlyIterator(Iterator<T> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return this.items.hasNext();
    }

    @Override
    public T next() {
        return this.items.next();
    }
}
