package talrenex.history;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Order;
import jclient.OrderListener;

import jconnection.usermsg.MessageCodes;

import jfix.FixOrderState;
import jfix.FixRequest;
import jfix.FixWriter;

/**
 * Keeps the orders that completed (filled, cancelled or rejected) with the day they completed,
 * tells its listeners of each, and fills the history of each page that asks, with the completed
 * orders of the days it selects (DayUtils bits); a page's request also asks the server for the
 * user's orders that completed on those days (HistoryRequest), which come back as history.
 */
public class HistoryManager implements OrderListener {
    /** The user message of the completed orders request. */
    public static final int MESSAGE_TYPE = MessageCodes.fromName("OH");
    /** The days of the request (DayUtils bits), which each order of the answer repeats: this project's own tag. */
    public static final int DAYS_TAG = 6183;

    private final List<HistoryListener> listeners = new CopyOnWriteArrayList<HistoryListener>();
    /** The completed orders and the day-of-week bit of their completion, in completion order. */
    private final Map<Order, Integer> completed = new LinkedHashMap<Order, Integer>();
    private final Map<HistorySource, Integer> sources = new ConcurrentHashMap<HistorySource, Integer>();
    private final feature.mt.AdjustmentService adjustmentService = new feature.mt.AdjustmentService();

    /** The contract adjustment requests of this session. */
    public feature.mt.AdjustmentService getAdjustmentService() {
        return adjustmentService;
    }

    /** An order whose completion needs the user's attention: one cancelled after part of it filled. */
    public static boolean needsAttention(Order order) {
        return order.getState() == FixOrderState.CANCELLED
                && order instanceof OpenOrder && ((OpenOrder) order).getFilled() > 0;
    }

    public void addListener(HistoryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(HistoryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onOrderAdded(OpenOrder order) {
        orderChanged(order);
    }

    @Override
    public void onOrderChanged(OpenOrder order, boolean flag) {
        orderChanged(order);
    }

    /** Records an order that has just completed, tells the listeners and refills the pages. */
    public void orderChanged(Order order) {
        if (order.getState() == null || order.getState().getCompletedEventType() == null) {
            return;
        }
        synchronized (completed) {
            if (completed.containsKey(order)) {
                return;
            }
            completed.put(order, Integer.valueOf(1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)));
        }
        for (HistoryListener listener : listeners) {
            listener.orderCompleted(order);
        }
        for (HistorySource source : sources.keySet()) {
            refreshSource(source);
        }
    }

    /** Fills the source's history with the completed orders of the days, and keeps it filled; the server is asked for them too. */
    public void requestHistory(int days, HistorySource source) {
        sources.put(source, Integer.valueOf(days));
        refreshSource(source);
        if (ClientApp.getInstance() != null) {
            ClientApp.getInstance().sendRequest(new HistoryRequest(days));
        }
    }

    /**
     * An order of the server's answer, completed at the time (milliseconds; 0 for now): kept with
     * its day unless it is known already, and the pages are filled again. The listeners are not
     * told: it is no news.
     */
    public void onHistory(OpenOrder order, long time) {
        synchronized (completed) {
            for (Order known : completed.keySet()) {
                if (known instanceof OpenOrder && ((OpenOrder) known).getOrderId() == order.getOrderId()) {
                    return;
                }
            }
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(time > 0 ? time : System.currentTimeMillis());
            completed.put(order, Integer.valueOf(1 << (day.get(Calendar.DAY_OF_WEEK) - 1)));
        }
        for (HistorySource source : sources.keySet()) {
            refreshSource(source);
        }
    }

    /** The completed orders request (user message OH): the days (DAYS_TAG). */
    static final class HistoryRequest extends FixRequest {
        private final int days;

        HistoryRequest(int days) {
            this.days = days;
        }

        @Override
        public void encode(StringBuffer sb) {
            FixWriter.appendInt(sb, 6040, MESSAGE_TYPE);
            FixWriter.appendInt(sb, REQUEST_ID_TAG, getRequestId());
            FixWriter.appendInt(sb, DAYS_TAG, days);
        }
    }

    /** Fills the source's history again, with the days it last asked for. */
    public void refreshSource(HistorySource source) {
        Integer days = source == null ? null : sources.get(source);
        if (days == null) {
            return;
        }
        List<Order> orders = new ArrayList<Order>();
        synchronized (completed) {
            for (Map.Entry<Order, Integer> entry : completed.entrySet()) {
                if ((entry.getValue().intValue() & days.intValue()) != 0) {
                    orders.add(entry.getKey());
                }
            }
        }
        source.getHistory().setOrders(orders);
    }

    /** The source's history is no longer filled. */
    public void releaseSource(HistorySource source) {
        if (source != null) {
            sources.remove(source);
        }
    }
}
