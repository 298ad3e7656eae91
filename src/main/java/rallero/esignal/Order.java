/*
 * Base type for market-data subscriptions on a connection. It carries a symbol, a bar count, the
 * requested feed types and the order's lifecycle state. update drives the lifecycle: it resets and
 * subscribes a live order, refreshes it while subscribed, and unsubscribes it once setDeleted has
 * marked it, passing back the Connection's int result. setStatus and setResponseStatus stamp the
 * creation, execution and response times that getTimesText prints. Subclasses supply onSubscribe
 * and onUnsubscribe, and static helpers test symbols for exchange suffixes.
 */
package rallero.esignal;

import java.text.DateFormat;
import java.util.Date;

import jutils.Log;

abstract class Order implements Cloneable
{
    private static final String TC_VC[] = {"-TC", "-VC"};
    private static final String LON[] = {"-LON", "-LSIN"};
    private static final String EU[] = {"-AMS", "-BRU", "-LIS", "-PAR"};

    protected static final String PLUS_SIGN = "+";

    private static int idCounter = 0;
    /**
     * Each instance takes the next value of the shared idCounter, so ids start at 1 and follow
     * creation order.
     */
    private final int id = ++idCounter;
    private String symbol;
    private OrderStatus status;
    private OrderResponseStatus responseStatus;
    private DataOrderType orderType;
    private FeedType[] subscriptions;
    private long createdTime;
    private long execTime;
    private long respTime;

    /**
     * Stays 1 unless a constructor that takes a count sets it.
     */
    private int count = 1;

    private boolean subscribed;
    private boolean deleted;

    public OrderResponseStatus getResponseStatus()
    {
        return responseStatus;
    }

    public long getExecTime()
    {
        return execTime;
    }

    public synchronized boolean isDeleted()
    {
        return deleted;
    }

    protected boolean isSubscribed()
    {
        return subscribed;
    }

    @Override
    public int hashCode()
    {
        // Hashes by symbol alone, so orders for the same symbol share a hash; symbol must be
        // non-null when this is called.
        return symbol.hashCode();
    }

    public String getSymbol()
    {
        return symbol;
    }

    public DataOrderType getOrderType()
    {
        return orderType;
    }

    public FeedType[] getSubscriptions()
    {
        return subscriptions;
    }

    public Integer getId()
    {
        return id;
    }

    public synchronized OrderStatus getStatus()
    {
        return status;
    }

    public boolean isActive()
    {
        return true;
    }

    protected void onActivate()
    {
    }

    protected void onDeactivate()
    {
    }

    public int getCount()
    {
        return count;
    }

    public void setSubscriptions(FeedType[] subscriptions)
    {
        this.subscriptions = subscriptions;
    }

    public void setSubscription(FeedType subscription)
    {
        subscriptions = new FeedType[]{subscription};
    }

    public void setSubscribed(boolean subscribed)
    {
        this.subscribed = subscribed;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    protected void setOrderType(DataOrderType orderType)
    {
        this.orderType = orderType;
    }

    abstract public int onSubscribe(Connection conn);

    abstract public int onUnsubscribe(Connection conn);

    /**
     * The default cancel does nothing and reports 0.
     */
    public int onCancel(Connection conn)
    {
        return 0;
    }

    /**
     * Each other constructor chains here: status NEW, response UNKNOWN, and the creation time
     * stamped now.
     */
    private Order()
    {
        status = OrderStatus.NEW;
        responseStatus = OrderResponseStatus.UNKNOWN;
        createdTime = System.currentTimeMillis();
    }

    protected Order(final DataOrderType type)
    {
        this();
        orderType = type;
    }

    protected Order(final DataOrderType type, String symbol, int count)
    {
        this(type);
        this.symbol = symbol;
        this.count = count;
    }

    protected Order(String symbol, int count)
    {
        this();
        this.symbol = symbol;
        this.count = count;
    }


    /**
     * Deleting also moves the order to DONE, which stamps execTime; clearing the flag leaves the
     * status as it is.
     */
    public void setDeleted(boolean deleted)
    {
        this.deleted = deleted;
        if(this.deleted)
            setStatus(OrderStatus.DONE);
    }

    /**
     * Four cases by subscribed and deleted. Subscribed and live refreshes, subscribed and deleted
     * unsubscribes, unsubscribed and live resets then subscribes, and unsubscribed and deleted
     * only refreshes. The Connection's return value is passed through unchanged.
     */
    public final synchronized int update(Connection conn)
    {
        if(isSubscribed())
        {
            if(!isDeleted())
                return conn.refresh(this);
            if(EsignalSession.traceOrders())
                Log.debug("Desubscribe: " + this);
            return conn.unsubscribe(this);
        }
        if(!isDeleted())
        {
            if(EsignalSession.traceOrders())
                Log.debug("Subscribe: " + this);
            // Puts the response back to UNKNOWN and the status to NEW before subscribing;
            // createdTime is restamped if the status was not already NEW.
            reset();
            return conn.subscribe(this);
        }
        return conn.refresh(this);
    }

    protected void setStatus(OrderStatus newStatus)
    {
        // DONE records the execution time and clears the response time. NEW clears execTime and
        // restamps createdTime only when the status actually changes.
        if(newStatus == OrderStatus.DONE)
        {
            execTime = System.currentTimeMillis();
            respTime = 0L;
        } else
        if(newStatus == OrderStatus.NEW)
        {
            execTime = 0L;
            if(status != newStatus)
                createdTime = System.currentTimeMillis();
        }
        // Repeating the current status logs nothing and keeps it, though the timestamps above are
        // still updated, so DONE twice moves execTime forward.
        if(status != newStatus)
        {
            if(EsignalSession.traceOrders())
                Log.debug("*** CHANGE ORDER STATUS:" + this + ". => " + newStatus);
            status = newStatus;
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("{");
        sb.append(getClass().getName());
        sb.append("[").append(id).append("] ");
        sb.append(status).append(" ").append(responseStatus).append(" ");
        sb.append(deleted ? "DELETED" : "");
        sb.append("}");
        return sb.toString();
    }

    public String getTimesText()
    {
        StringBuilder sb = new StringBuilder();
        final DateFormat tf = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        // A time of 0 counts as unset and is left out; the others use the default locale's medium
        // time style.
        if(createdTime > 0L)
            sb.append(" START:").append(tf.format(new Date(createdTime)));
        if(execTime > 0L)
            sb.append(" EXEC:").append(tf.format(new Date(execTime)));
        if(respTime > 0L)
            sb.append(" RESP:").append(tf.format(new Date(respTime)));
        return sb.toString();
    }

    public void clearSymbol()
    {
        symbol = null;
    }

    public void setResponseStatus(OrderResponseStatus responseStatus)
    {
        // The same status is a no-op. Moving to OK or ERROR stamps respTime, while moving to
        // UNKNOWN keeps the old stamp.
        if(this.responseStatus != responseStatus)
        {
            if(responseStatus == OrderResponseStatus.OK)
                respTime = System.currentTimeMillis();
            else
            if(responseStatus == OrderResponseStatus.ERROR)
                respTime = System.currentTimeMillis();
            this.responseStatus = responseStatus;
            if(EsignalSession.traceOrders())
                Log.debug("*** CHANGE RESPONSE STATUS:" + this + ". New status: " + responseStatus);
        }
    }

    public void resetResponseStatus()
    {
        setResponseStatus(OrderResponseStatus.UNKNOWN);
    }

    public synchronized void reset()
    {
        setResponseStatus(OrderResponseStatus.UNKNOWN);
        setStatus(OrderStatus.NEW);
        setSubscribed(false);
    }

    public void handleErrorCode(int errorCode)
    {
        // Only code -11 is mapped, to ERROR; any other code leaves the response status unchanged.
        if(errorCode == -11)
            setResponseStatus(OrderResponseStatus.ERROR);
    }

    public static boolean isAllowed(final DataOrderType type)
    {
        // Returns true for any type.
        return true;
    }

    private static void warnNotEntitled(final DataOrderType type, boolean allowed)
    {
        // Logs only for a refused type, and only when order tracing is on.
        if(!allowed && EsignalSession.traceOrders())
            Log.debug("The account is not entitled for order type " + type + ". All further orders of this type will be ignored.");
    }

    public static boolean endsWithTcVc(String s)
    {
        return endsWithAny(s, TC_VC);
    }

    public static boolean endsWithLon(String s)
    {
        return endsWithAny(s, LON);
    }

    public static boolean endsWithEu(String s)
    {
        return endsWithAny(s, EU);
    }

    public static boolean endsWithAny(String s, String[] ending)
        {
        // True as soon as s ends with one of the suffixes, e.g. "ABC-LON" matches LON through
        // "-LON"; an empty array gives false, and s must be non-null.
        final boolean[] rv = new boolean[1];
            for (String a : ending)
            {
                if (s.endsWith(a))
                {
                    rv[0] = true;
                    break;
                }
            }
        return rv[0];
    }

}
