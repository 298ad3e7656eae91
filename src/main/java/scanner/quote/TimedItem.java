package scanner.quote;

import jutils.CalendarWrapper;

/**
 * An item of a scan that carries the time it was reported and the sequence in which it came, so
 * that the newest sorts first and items of the same time keep their order.
 */
public interface TimedItem
{
    CalendarWrapper getTime();

    int getSequence();
}
