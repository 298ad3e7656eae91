package trader.order;

/**
 * Which way a pegged-to-benchmark order's price moves when the benchmark rises.
 */
public enum PegDirection
{
    INCREASE, DECREASE;

    public boolean isDecrease()
    {
        return this == DECREASE;
    }

    public static PegDirection of(boolean decrease)
    {
        return decrease ? DECREASE : INCREASE;
    }
}
