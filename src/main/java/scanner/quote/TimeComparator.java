/*
 * Comparator for timed items that compares by time in milliseconds and then by sequence. Any pair
 * where either object is not a timed item, as judged by the owner, compares as equal.
 */
package scanner.quote;

import java.util.Comparator;

import jutils.CalendarWrapper;

class TimeComparator implements Comparator<Object>
{
    
    final QuoteManager owner;
    
    
    TimeComparator(QuoteManager owner)
    {
        this.owner = owner;
    }
    
    
    // Newest first, ties broken by sequence.
    @Override
    public int compare(Object i, Object j)
    {
        int diff = 0;
        if (owner.isTimedItem(i))
        {
            if (owner.isTimedItem(j))
            {
                TimedItem item1 = ((TimedItem) i);
                TimedItem item2 = ((TimedItem) j);
                CalendarWrapper time1 = item1.getTime();
                CalendarWrapper time2 = item2.getTime();
                // A missing time counts as 0 ms, so after negation such an item sorts after any
                // item with a positive time. For example, times 5000 and 3000 compare to 1, which
                // negates to -1, so 5000 comes first.
                diff = Long.compare(time1 == null ? 0 : time1.getTimeInMillis(),
                                    time2 == null ? 0 : time2.getTimeInMillis());
                diff = -diff;
                if (diff == 0)
                {
                    // Equal times fall back to ascending sequence; for example, sequences 4 and 7
                    // give -3, so 4 comes first.
                    diff = item1.getSequence() - item2.getSequence();
                }
            }
        }
        return diff;
    }
    
}
