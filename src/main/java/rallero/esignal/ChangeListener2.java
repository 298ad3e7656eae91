package rallero.esignal;

import jutils.Log;

/**
 * A request of the level 1, book and news connections: it is sent and stopped on a connection as
 * these connections see it (ContentTable), and the bridge's open book rows reach it.
 */
abstract class ChangeListener2 extends Order
{
    protected ChangeListener2(DataOrderType type)
    {
        super(type);
    }

    protected ChangeListener2(DataOrderType type, String symbol, int count)
    {
        super(type, symbol, count);
    }

    public abstract int onSubscribe(ContentTable connection);

    public abstract int onUnsubscribe(ContentTable connection);

    public int onCancel(ContentTable connection)
    {
        return 0;
    }

    @Override
    public final int onSubscribe(Connection conn)
    {
        return onSubscribe((ContentTable) conn);
    }

    @Override
    public final int onUnsubscribe(Connection conn)
    {
        return onUnsubscribe((ContentTable) conn);
    }

    @Override
    public final int onCancel(Connection conn)
    {
        return onCancel((ContentTable) conn);
    }

    /** An open book row; a request that keeps no book has no use for it. */
    public void onData4(String mmIDStr, double price, int size, long timestamp, char sideChar, char updateChar,
            boolean closed, boolean unused2, boolean lastMsg)
    {
        Log.debug("eSignal: book row for " + this + " ignored");
    }
}
