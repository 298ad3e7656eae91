package feature.blotter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.OpenOrder;

/**
 * The listeners that a part of the blotter hands its tickets on to.
 */
public class TicketListeners {

    private final List<TicketListener> listeners = new CopyOnWriteArrayList<TicketListener>();

    public void addListener(TicketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TicketListener listener) {
        listeners.remove(listener);
    }

    /** Hands the ticket on to every listener. */
    public void fire(OpenOrder order) {
        for (TicketListener listener : listeners) {
            listener.onTicket(order);
        }
    }

    public void clear() {
        listeners.clear();
    }
}
