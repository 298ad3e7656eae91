package rallero.esignal;

import jutils.Log;

/**
 * A request of the level 1, book and news connections: it is sent and stopped on a connection as
 * these connections see it (LookupConnection), and the bridge's open book rows reach it.
 */
abstract class FeedRequest extends Order
{
    protected FeedRequest(DataOrderType type)
    {
        super(type);
    }

    protected FeedRequest(DataOrderType type, String symbol, int count)
    {
        super(type, symbol, count);
    }

    public abstract int onSubscribe(LookupConnection connection);

    public abstract int onUnsubscribe(LookupConnection connection);

    public int onCancel(LookupConnection connection)
    {
        return 0;
    }

    @Override
    public final int onSubscribe(Connection conn)
    {
        return onSubscribe((LookupConnection) conn);
    }

    @Override
    public final int onUnsubscribe(Connection conn)
    {
        return onUnsubscribe((LookupConnection) conn);
    }

    @Override
    public final int onCancel(Connection conn)
    {
        return onCancel((LookupConnection) conn);
    }

    /** An open book row; a request that keeps no book has no use for it. */
    public void onData4(String mmIDStr, double price, int size, long timestamp, char sideChar, char updateChar,
            boolean closed, boolean unused2, boolean lastMsg)
    {
        Log.debug("eSignal: book row for " + this + " ignored");
    }
}
