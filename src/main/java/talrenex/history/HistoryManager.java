package talrenex.history;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.OpenOrder;
import jclient.Order;
import jclient.OrderListener;

import jfix.FixOrderState;

/**
 * Keeps the orders that completed (filled, cancelled or rejected) with the day they completed,
 * tells its listeners of each, and fills the history of each page that asks, with the completed
 * orders of the days it selects (DayUtils bits).
 */
public class HistoryManager implements OrderListener {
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

    /** Fills the source's history with the completed orders of the days, and keeps it filled. */
    public void requestHistory(int days, HistorySource source) {
        sources.put(source, Integer.valueOf(days));
        refreshSource(source);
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
