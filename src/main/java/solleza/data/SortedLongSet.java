/*
 * Sorted set of long values, shown as times in toString, with synchronized floor, ceiling and
 * range-trimming helpers. Each method overridden or added here locks on the set itself, so these
 * calls do not interleave with one another.
 */
package solleza.data;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import jutils.CalendarWrapper;

public class SortedLongSet extends TreeSet<Long> {
    /**
     * headSet(value + 1) holds every element not greater than value, and its last element is the
     * floor. For Long.MAX_VALUE the sum wraps to Long.MIN_VALUE, so the head set is empty and null
     * is returned.
     */
    public synchronized Long floorValue(long value) {
        Long floor = null;
        SortedSet<Long> headSet = headSet(value + 1);
        if (!headSet.isEmpty()) {
            floor = (headSet.last());
        }
        return floor;
    }

    public synchronized boolean addValue(long value) {
        return super.add(value);
    }

    /**
     * tailSet is inclusive, so an exact match is its own ceiling; null is returned when every
     * element is smaller.
     */
    public synchronized Long ceilingValue(long value) {
        Long ceiling = null;
        SortedSet<Long> tailSet = tailSet(value);
        if (!tailSet.isEmpty()) {
            ceiling = (tailSet.first());
        }
        return ceiling;
    }

    // removes every value up to and including the given one
    public synchronized int removeLessThan(long value) {
        int removedCount = 0;
        // Ascending iteration allows the loop to stop at the first larger element. Example: {1, 3,
        // 5} with value 3 removes 1 and 3 and returns 2.
        for (Iterator<Long> iterator = iterator(); iterator.hasNext(); ) {
            long element = iterator.next();
            if (element > value) {
                break;
            }
            iterator.remove();
            removedCount++;
        }
        return removedCount;
    }

    public synchronized int removeGreaterThan(long value) {
        int removedCount = 0;
        // Scans the whole set without stopping early. Example: {1, 3, 5} with value 3 removes only
        // 5 and returns 1.
        for (Iterator<Long> iterator = iterator(); iterator.hasNext(); ) {
            long element = iterator.next();
            if (element > value) {
                iterator.remove();
                removedCount++;
            }
        }
        return removedCount;
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized String toString() {
        StringBuilder input = new StringBuilder();
        // More than three values are shown as first ... last; three or fewer are listed, separated
        // by commas.
        if (size() > 3) {
            input.append(CalendarWrapper.formatTime(first()));
            input.append(" ... ");
            input.append(CalendarWrapper.formatTime(last()));
        } else {
            for (long item : this) {
                if (input.length() > 0) {
                    input.append(", ");
                }
                input.append(CalendarWrapper.formatTime(item));
            }
        }
        return "[" + input.toString() + "]";
    }

    @Override
    public synchronized Long first() {
        return super.first();
    }

    @Override
    public synchronized Long last() {
        return super.last();
    }
}
