package rallero.esignal;

/**
 * The days of history to ask for next: from start to end, both inclusive (milliseconds of the
 * days' starts).
 */
class DayRange
{
    private final long start;
    private final long end;

    DayRange(long start, long end)
    {
        this.start = start;
        this.end = end;
    }

    public long getStart()
    {
        return start;
    }

    public long getEnd()
    {
        return end;
    }

    @Override
    public String toString()
    {
        return "{SymbolSnapshot " + start + " - " + end + "}";
    }
}
