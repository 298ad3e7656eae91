package cybezo.historical.chart;

/**
 * What a historical chart entry shows. A split adjusts prices by the inverse of its ratio and
 * volumes by the ratio itself.
 */
public enum HistoricalChartEntryType
{
    PRICE( true ),
    VOLUME( false );

    /** The flags the event lookups check; they are there from the start. */
    private static final int[] FLAGS = new int[0];

    private final boolean reversedAdjustment;

    HistoricalChartEntryType( boolean reversedAdjustment )
    {
        this.reversedAdjustment = reversedAdjustment;
    }

    /** True when a split of ratio r scales the values by 1/r rather than by r. */
    public boolean contractAdjustmentIsReversed()
    {
        return reversedAdjustment;
    }

    static int[] getFlags()
    {
        return FLAGS;
    }
}
