package rallero.esignal;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Walks a list from its last element to its first.
 */
class ReverseIterator<T> implements Iterator<T>
{
    private final Iterator<T> descending;

    ReverseIterator(LinkedList<T> list)
    {
        descending = list.descendingIterator();
    }

    @Override
    public boolean hasNext()
    {
        return descending.hasNext();
    }

    @Override
    public T next()
    {
        return descending.next();
    }
}
