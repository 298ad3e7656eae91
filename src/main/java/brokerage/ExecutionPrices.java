package brokerage;

/**
 * The prices the session's executions were made at, one record a contract: its execution price
 * as the record's price. Records go in through update().
 */
public class ExecutionPrices extends PortfolioView
{
    public ExecutionPrices()
    {
        super( "Executions", false);
    }

    /** The execution price record of the contract; null when none was made in it. */
    public PriceUtils find( int conid)
    {
        return getPosition( conid);
    }
}
