package rallero.esignal;

/**
 * A connection that takes only the symbols it supports; it starts itself and places single orders.
 */
abstract class SymbolFilteringConnection extends LookupConnection
{
    protected SymbolFilteringConnection(String name)
    {
        super(name);
    }

    protected abstract void onStart();

    public abstract boolean supportsSymbol(String symbol);

    protected abstract int placeOrder(Order order);

    /** Starts the connection once: a started connection counts as connected. */
    public void start()
    {
        if (!isConnected())
        {
            onStart();
            setConnected(true);
        }
    }

    /** An order for a symbol this connection supports is placed; others are refused (-1). */
    public int place(Order order)
    {
        return supportsSymbol(order.getSymbol()) ? placeOrder(order) : -1;
    }
}
