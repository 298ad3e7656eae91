package feature.blotter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jfix.Instrument;

/**
 * The price levels of a blotter ticket, one a leg, each labelled with where its order went. A
 * level whose price changes tells the ticket, which tells its listeners; the levels are written
 * to the ticket's message in the order they were added.
 */
public class TicketPriceLevels {

    private final List<PriceLevelOrder> levels = new ArrayList<PriceLevelOrder>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public PriceLevelOrder addLevel(Instrument instrument, int id, String label, double price) {
        PriceLevelOrder level = new PriceLevelOrder(this, instrument, id, label, price, null);
        levels.add(level);
        return level;
    }

    public List<PriceLevelOrder> getLevels() {
        return Collections.unmodifiableList(levels);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Writes each level's id and price, in the order the levels were added.
     */
    public void appendTo(StringBuffer buffer) {
        for (PriceLevelOrder level : levels) {
            PriceLevel.appendTo(level, buffer);
        }
    }

    static void notifyChanged(TicketPriceLevels owner) {
        ChangeEvent event = new ChangeEvent(owner);
        for (ChangeListener listener : owner.listeners) {
            listener.stateChanged(event);
        }
    }
}
