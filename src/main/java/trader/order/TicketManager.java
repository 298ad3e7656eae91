package trader.order;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jclient.OpenOrder;

import pelbetec.selection.SelectionUtil;

/**
 * Opens orders in order tickets: each opener that shows tickets (a window's order ticket) is
 * handed the order, then the caller hears that its ticket was opened.
 */
public class TicketManager {
    private final List<Consumer<OpenOrder>> openers = new CopyOnWriteArrayList<Consumer<OpenOrder>>();

    public void addOpener(Consumer<OpenOrder> opener) {
        openers.add(opener);
    }

    public void removeOpener(Consumer<OpenOrder> opener) {
        openers.remove(opener);
    }

    /**
     * Opens the order's ticket; false (and the callback is not run) when no opener shows tickets.
     *
     * @param owner the component the ticket belongs to; null for the main window
     * @param modal whether the ticket is shown modal (the openers decide how to show it)
     * @param selection the selection the ticket follows
     */
    public boolean open(OpenOrder order, Component owner, Consumer<OpenOrder> callback, boolean modal, SelectionUtil selection) {
        if (openers.isEmpty()) {
            jutils.Log.warn("No order ticket to open " + order + " in");
            return false;
        }
        for (Consumer<OpenOrder> opener : openers) {
            opener.accept(order);
        }
        if (callback != null) {
            callback.accept(order);
        }
        return true;
    }
}
