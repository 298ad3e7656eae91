/*
 * Holds the daily price bars for one symbol and tracks which span of UTC days has been loaded for
 * it. computeRange picks the next span to request and stamps lastRequest. setDataRange records a
 * span once it has arrived, and addBar stores its bars, keeping at most 15 of them sorted oldest
 * first. getLastBars and hasEnoughBars read the result. addBar, computeRange, setDataRange and
 * getLastBars are synchronized on the instance.
 */
package rallero.esignal;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class BarSeries
{
    /**
     * Days in the first request; every later request asks for 7.
     */
    private static final int DEFAULT_DAYS = 21;

    private final String symbol;
    private final LinkedList<PriceBar> bars = new LinkedList<PriceBar>();

    /**
     * UTC day bounds in milliseconds of the loaded span; a dataEnd of 0 means no span has been
     * recorded yet.
     */
    private long dataStart = 0;
    private long dataEnd = 0;

    /**
     * Stays at Long.MAX_VALUE until computeRange first runs, then holds the wall-clock time of the
     * latest call.
     */
    private long lastRequest = Long.MAX_VALUE;
    /**
     * Null until setReady is called.
     */
    private Boolean ready;

    public void setReady(boolean b) {
        ready = b;
    }

    public long getLastRequest() {
        return lastRequest;
    }

    public Boolean getReady() {
        return ready;
    }

    BarSeries(String symbol) {
        this.symbol = symbol;
    }

    public synchronized void addBar(final long date, final double open, final double high, final double low, final double close, final int volume)
    {
        final PriceBar bar = new PriceBar(date, open, high, low, close, volume);
        int position = 0;
        // bars are kept sorted by date; find where the new one belongs
        for(PriceBar b : bars) {
            if(b.getDate() < date) {
                position++;
                continue;
            }
            if(b.getDate() == date)
                return;
            break;
        }
        // Here the new bar is older than every stored one, or the list is empty; with 15 already
        // stored it would be trimmed at once, so it is dropped instead.
        if(position == 0)
        {
            if(bars.size() >= 15)
                return;
            bars.addFirst(bar);
        }
        else
            bars.add(position, bar);

        // Keeps the cap of 15 by dropping the oldest bar: a 16th, newer bar pushes out index 0.
        if(bars.size() > 15)
            bars.remove(0);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("{");
        sb.append(getClass().getName());
        sb.append(" symbol=").append(symbol);
        sb.append(" bars=").append(bars);
        sb.append(" dataStartDate=").append(new Date(dataStart));
        sb.append(" dataEndDate=").append(new Date(dataEnd));
        sb.append("}");
        return sb.toString();
    }

    public synchronized DayRange computeRange() {

        lastRequest = System.currentTimeMillis();

        final int req_days = (dataEnd == 0) ? DEFAULT_DAYS : 7;

        final long start;
        final long end;
        if(dataEnd == 0)
        {
            // nothing loaded yet: the last days up to today
            end = UtcDays.today();
            // With DEFAULT_DAYS the span is 21 days inclusive, so start lies 20 days of 86,400,000
            // ms before end.
            start = end - (req_days - 1) * 86400000L;
        }
        else if(dataEnd == UtcDays.today())
        {
            // up to date: continue backwards before the loaded range
            end = dataStart - 86400000L;
            // Covers 7 days ending the day before dataStart: a dataStart of D gives D minus 7 days
            // through D minus 1 day.
            start = end - (req_days - 1) * 86400000L;
        }
        else
        {
            // continue forwards after the loaded range
            start = dataEnd + 86400000L;
            // Runs 7 days forward from the day after dataEnd and may pass today; setDataRange
            // clamps the stored end.
            end = start + (req_days - 1) * 86400000L;
        }

        return new DayRange(start, end);
    }

    public synchronized void setDataRange(final long start, final long end)
    {
        // The stored end never goes past today.
        final long _e = (end < UtcDays.today()) ? end : UtcDays.today();
        if(dataEnd == 0)
        {
            dataStart = start;
            dataEnd = _e;
        }
        else
        {
            // Only a span lying wholly before or wholly after the known one extends it. An
            // overlapping span changes nothing, and a gap between the two is not tracked.
            if(_e < dataStart)
                dataStart = start;
            else if(start > dataEnd)
                dataEnd = _e;
        }
    }

    public synchronized List<PriceBar> getLastBars(int actual_bars)
    {
        final LinkedList<PriceBar> rv = new LinkedList<PriceBar>();
        // Each bar the ReverseIterator yields is prepended, so at most actual_bars bars come back,
        // in the reverse of the iterator's order; a count of zero or less gives an empty list.
        for(Iterator<PriceBar> i = new ReverseIterator<PriceBar>(bars); actual_bars > 0 && i.hasNext();)
        {
            final PriceBar bar = i.next();
            rv.addFirst(bar);
            actual_bars--;
        }
        return rv;
    }

    public boolean hasEnoughBars(final int actual_bars)
    {
        // Both must hold: enough stored bars, and a loaded span that reaches today.
        return (bars.size() >= actual_bars)  && (dataEnd >= UtcDays.today());
    }

}
