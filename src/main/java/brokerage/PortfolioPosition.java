package brokerage;

import jalrotor.def.AccountSpec;

/**
 * A position of an account's portfolio, as the portfolio records and the exercise data hand it on.
 */
public class PortfolioPosition extends PriceUtils
{
    public PortfolioPosition( AccountSpec account, int conid)
    {
        super( account, conid);
    }

    /**
     * The most that a position of the given size allows: the size as a whole number; no limit
     * (Integer.MAX_VALUE) when the size is not known.
     */
    public static int toPositionLimit( double size)
    {
        return toInt( size);
    }
}
