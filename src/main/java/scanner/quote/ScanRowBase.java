package scanner.quote;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.CalendarWrapper;

import scanner.ScanSection;
import scanner.ScannerPosition;

/**
 * A row of a scanner section that shows one entry of a scan: the entry, the characters that mark
 * its quote (the side the row quotes) and its escape, and its time. Rows are numbered as they are
 * made, which orders rows of the same time.
 */
public abstract class ScanRowBase<E> extends ScannerPosition implements QuoteRow, TimedItem
{
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final E entry;
    private final char quoteChar;
    private final char escapeChar;
    private final int sequence = SEQUENCE.incrementAndGet();

    protected ScanRowBase(ScanSection section, E entry, char quoteChar, char escapeChar)
    {
        super(section, quoteChar);
        this.entry = entry;
        this.quoteChar = quoteChar;
        this.escapeChar = escapeChar;
    }

    /** The time of the row's entry, which the row keeps up to date. */
    public abstract CalendarWrapper getDataModel();

    public E getEntry()
    {
        return entry;
    }

    /** True when the row shows the entry. */
    public boolean matches(E other)
    {
        return Objects.equals(entry, other);
    }

    @Override
    public char getQuoteChar()
    {
        return quoteChar;
    }

    @Override
    public char getEscapeChar()
    {
        return escapeChar;
    }

    /** A scan's rows go with the scan: their data is not kept alive. */
    @Override
    public boolean keepAliveAllowed()
    {
        return false;
    }

    @Override
    public CalendarWrapper getTime()
    {
        return getDataModel();
    }

    @Override
    public int getSequence()
    {
        return sequence;
    }
}
