package brokerage;

/**
 * The ways a greek value is shown in a cell.
 */
public class GreekFormatters
{
    /**
     * DEFAULT shows the value with the fraction digits asked for; INTEGER_SHORT rounds it to a
     * whole number and shortens thousands and millions (12.3K, 1.2M).
     */
    public enum DisplayMode
    {
        DEFAULT,
        INTEGER_SHORT
    }

    private GreekFormatters()
    {
    }
}
