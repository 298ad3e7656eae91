package rallero.esignal;

/**
 * A request connection of one request type: it connects on demand before it sends an order.
 */
abstract class BaseConnection extends LookupConnection
{
    protected BaseConnection(String name)
    {
        super(name);
    }

    protected abstract int getRequestType();

    protected abstract int sendOrder(Order order);

    protected abstract void connect();

    /** Connects if needed, then sends; an order on a connection that could not connect is refused (-1). */
    public int send(Order order)
    {
        connect();
        return isConnected() ? sendOrder(order) : -1;
    }
}
