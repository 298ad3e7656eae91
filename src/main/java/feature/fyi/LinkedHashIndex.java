/*
 * Keyed collection backed by a LinkedHashSet, so items keep insertion order and equal items are
 * stored once.
 */
package feature.fyi;

import java.util.LinkedHashSet;
import java.util.Set;

class LinkedHashIndex<T, K> extends KeyedCollection<T, K, Set<T>>
{

    public LinkedHashIndex(KeyExtractor<T, K> keyExtractor)
    {
        super(new LinkedHashSet<T>(), keyExtractor);
    }

}
