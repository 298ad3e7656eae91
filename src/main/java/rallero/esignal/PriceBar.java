package rallero.esignal;

import java.util.Date;

/**
 * A price bar that starts at a time: open, high, low, close (its price) and volume, either given
 * whole (a daily bar of a series) or built up from the trades that fall into it.
 */
class PriceBar
{
    private final long date;
    private double open;
    private double high;
    private double low;
    private double close;
    private long volume;
    /**
     * The time of the last trade added; 0 while none was.
     */
    private long tradeTime;
    /**
     * False only for a bar that was started empty and got no trade yet.
     */
    private boolean filled;

    PriceBar(long date)
    {
        this.date = date;
    }

    PriceBar(long date, double open, double high, double low, double close, int volume)
    {
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.filled = true;
    }

    /**
     * The first trade opens the bar; each trade moves the close and widens the range.
     */
    public void addTrade(long time, double price, long size)
    {
        if (!filled)
        {
            filled = true;
            open = price;
            high = price;
            low = price;
        }
        else
        {
            high = Math.max(high, price);
            low = Math.min(low, price);
        }
        close = price;
        volume += size;
        tradeTime = time;
    }

    public long getDate()
    {
        return date;
    }

    public long getTime()
    {
        return date;
    }

    public long getTradeTime()
    {
        return tradeTime;
    }

    public double getOpen()
    {
        return open;
    }

    public double getHigh()
    {
        return high;
    }

    public double getLow()
    {
        return low;
    }

    public double getPrice()
    {
        return close;
    }

    public long getVolume()
    {
        return volume;
    }

    @Override
    public String toString()
    {
        return "{Bar2: date=" + new Date(date) + " open=" + open + " high=" + high + " low=" + low + " close=" + close + " volume=" + volume + "}";
    }
}
