package rallero.esignal;

/**
 * The TotalView depth feed: a symbol's request is a depth book request, found by the symbol's PRIME key.
 */
class AdvancedFeed extends FeedType
{
    AdvancedFeed(int index, boolean enabled)
    {
        super(index, enabled);
    }

    @Override
    Object createHandle(String symbol)
    {
        return EsignalDepthSymbol.buildSharedKey(symbol);
    }

    @Override
    Order createConnection(String symbol, boolean deferred, int id)
    {
        return new EsignalDepthSymbol(symbol, this, deferred, id);
    }
}
