package rallero.esignal;

/**
 * The basic level 1 feed: a symbol's quote request is a level 1 request, found by the symbol.
 */
class BasicFeed extends FeedType
{
    BasicFeed(int index)
    {
        super(index);
    }

    @Override
    Object createHandle(String symbol)
    {
        return EsignalLevel1.keyFor(symbol);
    }

    @Override
    Order createConnection(String symbol, boolean deferred, int levels)
    {
        return new EsignalLevel1(symbol, levels);
    }
}
