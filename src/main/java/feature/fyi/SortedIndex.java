/*
 * Keyed collection kept in comparator order by a TreeSet; first and last return null on an empty
 * index instead of throwing.
 */
package feature.fyi;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

class SortedIndex<T, K> extends KeyedCollection<T, K, SortedSet<T>>
{

    /**
     * Items that the comparator ranks as equal are kept only once.
     */
    public SortedIndex(Comparator<T> comparator, KeyExtractor<T, K> keyExtractor)
    {
        super(new TreeSet<T>(comparator), keyExtractor);
    }

    public T last()
    {
        if (items.isEmpty())
        {
            return null;
        }
        return items.last();
    }

    public T first()
    {
        if (items.isEmpty())
        {
            return null;
        }
        return items.iterator().next();
    }

}
