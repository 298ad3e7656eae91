package rallero.esignal;

/**
 * What the feed reports of a symbol each day: yesterday's bar (open, volume, close, high, last trade
 * time), the average gain and loss of the last fourteen closes behind its RSI, whether its prices
 * are in pence, and the depth it was asked with.
 */
class RsiReport
{
    private final double open;
    private final long volume;
    private final double close;
    private final double high;
    private final double averageGain;
    private final double averageLoss;
    private final long tradeTime;
    private final Boolean pence;
    private final int depth;

    RsiReport(double open, long volume, double close, double high, double averageGain, double averageLoss,
            long tradeTime, Boolean pence, int depth)
    {
        this.open = open;
        this.volume = volume;
        this.close = close;
        this.high = high;
        this.averageGain = averageGain;
        this.averageLoss = averageLoss;
        this.tradeTime = tradeTime;
        this.pence = pence;
        this.depth = depth;
    }

    /** The relative strength index, 0 to 100: 100 when there was no loss. */
    public double getRsi()
    {
        return averageLoss == 0.0 ? 100.0 : 100.0 - 100.0 / (1.0 + averageGain / averageLoss);
    }

    @Override
    public String toString()
    {
        return "{RsiReport open=" + open + " volume=" + volume + " close=" + close + " high=" + high + " gain="
                + averageGain + " loss=" + averageLoss + " rsi=" + getRsi() + " trade=" + tradeTime + " pence="
                + pence + " depth=" + depth + "}";
    }
}
