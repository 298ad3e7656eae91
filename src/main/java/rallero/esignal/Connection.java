package rallero.esignal;

import java.util.HashMap;
import java.util.Map;

import jutils.Log;

/**
 * A connection of the eSignal feed: the requests (orders) it carries, by id and by the lookup key
 * that their feed gives their symbol, and the texts that failed bridge calls are logged with.
 */
abstract class Connection
{
    private static int idCounter = 0;

    private final int connectionId = ++idCounter;
    protected final String name;
    private boolean connected;
    private final Map<Object, Order> ordersById = new HashMap<Object, Order>();
    private final Map<Object, Order> ordersByKey = new HashMap<Object, Order>();

    protected Connection(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /** The id the bridge knows this connection by. */
    public int getConnectionId()
    {
        return connectionId;
    }

    public int getId()
    {
        return getConnectionId();
    }

    public boolean isConnected()
    {
        return connected;
    }

    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    /** The key an order is found under: its feed's handle of the symbol, else the symbol. */
    private static Object keyOf(Order order)
    {
        FeedType[] feeds = order.getSubscriptions();
        return feeds == null || feeds.length == 0 ? order.getSymbol() : feeds[0].createHandle(order.getSymbol());
    }

    /** Registers the order and sends its subscription. */
    public int subscribe(Order order)
    {
        synchronized (this)
        {
            ordersById.put(order.getId(), order);
            ordersByKey.put(keyOf(order), order);
        }
        return order.onSubscribe(this);
    }

    /** Sends the order's unsubscription and forgets it. */
    public int unsubscribe(Order order)
    {
        int result = order.onUnsubscribe(this);
        synchronized (this)
        {
            ordersById.remove(order.getId());
            if (ordersByKey.get(keyOf(order)) == order)
                ordersByKey.remove(keyOf(order));
        }
        return result;
    }

    /** A live subscription sends nothing again: an active order republishes what it holds. */
    public int refresh(Order order)
    {
        if (order.isActive())
            order.onActivate();
        return 0;
    }

    public synchronized Order findOrder(Object id)
    {
        return ordersById.get(id);
    }

    public synchronized Order getHandle(Object key)
    {
        return ordersByKey.get(key);
    }

    public static String failedRequestText(String call)
    {
        return "Request failed: " + call;
    }

    public static String formatCall(String call)
    {
        return failedRequestText(call);
    }

    public static String describeCall(String call)
    {
        return failedRequestText(call);
    }

    public static String errorText(int code)
    {
        return "eSignal error code " + code;
    }

    public static String describeError(int code)
    {
        return errorText(code);
    }

    public static void logError(String call, int code)
    {
        if (EsignalSession.isErrorLogEnabled())
        {
            Log.error(formatCall(call));
            Log.error(errorText(code));
        }
    }
}
