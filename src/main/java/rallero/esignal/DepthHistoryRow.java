package rallero.esignal;

import java.util.Date;

/**
 * One row of a symbol's depth history (SymbolMarketDepth): the time of the update, the price and
 * the volume of one side, or of a trade.
 */
class DepthHistoryRow
{
    private final long timestamp;
    private final double price;
    private final long volume;

    DepthHistoryRow(long timestamp, double price, long volume)
    {
        this.timestamp = timestamp;
        this.price = price;
        this.volume = volume;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public double getPrice()
    {
        return price;
    }

    public long getVolume()
    {
        return volume;
    }

    @Override
    public String toString()
    {
        return "{time=" + new Date(timestamp) + " price=" + price + " volume=" + volume + "}";
    }
}
