package rallero.esignal;

/**
 * The limited feed of time and sales history: a symbol's request is a tick history request of
 * trades and quotes up to now, found by its request id.
 */
class LimitedFeed extends FeedType
{
    /** Both trades and quotes (TickDataRequest's request type 3). */
    private static final int TRADES_AND_QUOTES = 3;

    LimitedFeed(int index)
    {
        super(index);
    }

    @Override
    Object createHandle(String symbol)
    {
        return symbol;
    }

    @Override
    Order createConnection(String symbol, boolean deferred, int id)
    {
        return new TickDataRequest(symbol, TRADES_AND_QUOTES, false, 0, System.currentTimeMillis(), 0L, id);
    }
}
