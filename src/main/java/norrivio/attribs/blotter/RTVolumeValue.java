package norrivio.attribs.blotter;

import jutils.Log;

/**
 * One real-time volume value: "price;size;time;total volume;vwap;single trade", the fields a
 * missing or unreadable part of which stays unset (NaN, 0 or false).
 */
public class RTVolumeValue
{
    private final double m_price;
    private final long m_size;
    private final long m_time;
    private final long m_totalVolume;
    private final double m_vwap;
    private final boolean m_singleTrade;

    public RTVolumeValue(double price, long size, long time, long totalVolume, double vwap, boolean singleTrade)
    {
        m_price = price;
        m_size = size;
        m_time = time;
        m_totalVolume = totalVolume;
        m_vwap = vwap;
        m_singleTrade = singleTrade;
    }

    /** Reads the text as the feed writes it; null or "" gives null. */
    public static RTVolumeValue parse(String text)
    {
        if (Log.isEmpty(text)) {
            return null;
        }
        String[] parts = text.trim().split(";", -1);
        return new RTVolumeValue(toDouble(parts, 0), toLong(parts, 1), toLong(parts, 2), toLong(parts, 3),
                toDouble(parts, 4), parts.length > 5 && Boolean.parseBoolean(parts[5].trim()));
    }

    private static double toDouble(String[] parts, int index)
    {
        try {
            return index < parts.length && !parts[index].trim().isEmpty() ? Double.parseDouble(parts[index].trim()) : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static long toLong(String[] parts, int index)
    {
        try {
            return index < parts.length && !parts[index].trim().isEmpty() ? Long.parseLong(parts[index].trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getPrice()       { return m_price; }
    public long getSize()          { return m_size; }
    public long getTime()          { return m_time; }
    public long getTotalVolume()   { return m_totalVolume; }
    public double getVwap()        { return m_vwap; }
    public boolean isSingleTrade() { return m_singleTrade; }

    @Override
    public String toString()
    {
        return (Double.isNaN(m_price) ? "" : String.valueOf(m_price)) + ';' + m_size + ';' + m_time + ';'
                + m_totalVolume + ';' + (Double.isNaN(m_vwap) ? "" : String.valueOf(m_vwap)) + ';' + m_singleTrade;
    }
}
