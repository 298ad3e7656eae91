package rallero.esignal;

/**
 * A connection as its level 1, book and news requests use it: they find each other by lookup key,
 * and the news request marks it unsubscribed when it stops.
 */
abstract class LookupConnection extends Connection
{
    private boolean unsubscribed;

    protected LookupConnection(String name)
    {
        super(name);
    }

    public Object lookup(Object key)
    {
        return getHandle(key);
    }

    public void setUnsubscribed(boolean unsubscribed)
    {
        this.unsubscribed = unsubscribed;
    }

    public static String formatFailure(String call)
    {
        return failedRequestText(call);
    }
}
