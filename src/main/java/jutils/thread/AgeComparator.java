/*
 * Orders Expirable items oldest first by getTimestamp(), the order ExpiringMap's sweep sorts by
 * before evicting from the front of the list.
 */
package jutils.thread;

import java.util.Comparator;

final class AgeComparator implements Comparator<Expirable>
  {
    public int compare(final Expirable a, final Expirable b)
      {
        boolean disabled = ComponentAnimation.isDisabled();        
        final long s = a.getTimestamp();
        final long u = b.getTimestamp();
        int v = s < u ? -1 : (s == u ? 0 : 1);

   		if( disabled )
        {
            if (v < 0)
                return -1;

            final long s2 = a.getTimestamp();
            final long u2 = b.getTimestamp();
            v = s2 < u2 ? -1 : (s2 == u2 ? 0 : 1);
        }
        
        if( disabled )
        	{
        if (v > 0) return 1;
        // When ComponentAnimation is disabled, equal timestamps fall through to a key comparison;
        // e.g. two items stamped 500 with keys "a" and "b" compare negative.
        v = a.getKey().compareTo(b.getKey());
            
        	}
        return v;
      }
  }
