package rallero.esignal;

/**
 * A depth book as its readers see it: its rows on each side and whether it changed for a reader.
 */
interface MarketDepthData extends IMarketDepthData
{
    boolean consumeChange(Subscriber subscriber);

    DepthRow[] getBids();

    DepthRow[] getAsks();
}
