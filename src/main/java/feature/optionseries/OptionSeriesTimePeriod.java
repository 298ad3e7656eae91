package feature.optionseries;

import trader.common.tag.Tag;

/**
 * The time periods that the option series can be limited to: the expiries within the period
 * from today are shown, or all of them for the max period.
 */
public enum OptionSeriesTimePeriod
{
    TIME_PERIOD_1_MONTH("Time_Period_1_Month", 30),
    TIME_PERIOD_3_MONTH("Time_Period_3_Month", 91),
    TIME_PERIOD_6_MONTH("Time_Period_6_Month", 182),
    TIME_PERIOD_1_YEAR("Time_Period_1_Year", 365),
    TIME_PERIOD_2_YEAR("Time_Period_2_Year", 730),
    TIME_PERIOD_MAX("Time_Period_Max", Integer.MAX_VALUE);

    private final Tag tag;
    private final int days;

    OptionSeriesTimePeriod(String key, int days)
    {
        this.tag = new Tag(key);
        this.days = days;
    }

    public Tag tag()
    {
        return tag;
    }

    /** The length of the period in days; the max period has no end. */
    public int numberOfDays()
    {
        return days;
    }

    public boolean isMax()
    {
        return this == TIME_PERIOD_MAX;
    }
}
