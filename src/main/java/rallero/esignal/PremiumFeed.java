package rallero.esignal;

/**
 * The NYSE open book feed: a symbol's request is an open book request, found by its NYOB key.
 */
class PremiumFeed extends FeedType
{
    PremiumFeed(int index, boolean enabled)
    {
        super(index, enabled);
    }

    @Override
    Object createHandle(String symbol)
    {
        return EsignalLevel2NyobBook.keyFor(symbol);
    }

    @Override
    Order createConnection(String symbol, boolean deferred, int levels)
    {
        return new EsignalLevel2NyobBook(symbol, this, levels);
    }
}
