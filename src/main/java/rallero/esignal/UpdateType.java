package rallero.esignal;

/**
 * What a depth message does to one side of a book: puts a row (open or closed), removes it, clears
 * the side, or nothing. apply tells whether the side changed.
 */
abstract class UpdateType
{
    abstract boolean apply(DepthKeyFactory keys, String exchange, SubscriptionMap side, String key, String mmid,
            long time, double price, int size);

    /** Puts the row under its key, replacing the row it had. */
    static class PutRow extends UpdateType
    {
        private final boolean open;

        PutRow(boolean open)
        {
            this.open = open;
        }

        @Override
        boolean apply(DepthKeyFactory keys, String exchange, SubscriptionMap side, String key, String mmid,
                long time, double price, int size)
        {
            side.put(key, new MarketMakerQuote(keys, mmid, exchange, price, size, time, open, false));
            return true;
        }
    }

    static class RemoveRow extends UpdateType
    {
        @Override
        boolean apply(DepthKeyFactory keys, String exchange, SubscriptionMap side, String key, String mmid,
                long time, double price, int size)
        {
            return side.remove(key) != null;
        }
    }

    static class ClearSide extends UpdateType
    {
        @Override
        boolean apply(DepthKeyFactory keys, String exchange, SubscriptionMap side, String key, String mmid,
                long time, double price, int size)
        {
            boolean had = side.size() > 0;
            side.clear();
            return had;
        }
    }

    static class NoChange extends UpdateType
    {
        @Override
        boolean apply(DepthKeyFactory keys, String exchange, SubscriptionMap side, String key, String mmid,
                long time, double price, int size)
        {
            return false;
        }
    }
}
