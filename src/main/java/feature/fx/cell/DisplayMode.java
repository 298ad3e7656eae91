package feature.fx.cell;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * How a quote panel shows its orders. NONE is the mode of a panel that has none yet; HIDDEN leaves
 * the status line empty while there is nothing to show. Each mode names an order on the status
 * line with its formatter: the compact one only with side, quantity and symbol. A panel that shows
 * an instrument has a mode of its own, with the instrument and the way its prices are read, and
 * the orders selected in it; its listeners hear each change of the selection.
 */
public class DisplayMode {

    public static final DisplayMode NONE = new DisplayMode("None", false);
    public static final DisplayMode DEFAULT = new DisplayMode("Default", false);
    public static final DisplayMode INACTIVE = new DisplayMode("Inactive", true);
    public static final DisplayMode HIDDEN = new DisplayMode("Hidden", true);

    private final String name;
    private final Formatter formatter;
    private final Instrument2 instrument;
    private final PriceCalculator priceCalculator;
    private final List<OpenOrder> selection = new ArrayList<OpenOrder>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private DisplayMode(String name, boolean compact) {
        this(name, compact, Instrument2.NONE, PriceCalculator.PRIMARY);
    }

    /** The mode of a panel that shows the instrument's prices read by the calculator. */
    public DisplayMode(Instrument2 instrument, PriceCalculator priceCalculator) {
        this(DEFAULT.name, false, instrument, priceCalculator);
    }

    private DisplayMode(String name, boolean compact, Instrument2 instrument, PriceCalculator priceCalculator) {
        this.name = name;
        this.formatter = new Formatter(compact);
        this.instrument = Instrument2.nonNull(instrument);
        this.priceCalculator = priceCalculator;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public PriceCalculator getPriceCalculator() {
        return priceCalculator;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Whether the listener was listening. */
    public boolean removeListener(Listener listener) {
        return listeners.remove(listener);
    }

    /** The selected orders, in the order they were selected. */
    public synchronized List<OpenOrder> getSelection() {
        return new ArrayList<OpenOrder>(selection);
    }

    public void select(OpenOrder order, boolean selected) {
        synchronized (this) {
            if (selected == selection.contains(order)) {
                return;
            }
            if (selected) {
                selection.add(order);
            } else {
                selection.remove(order);
            }
        }
        fireSelectionChanged();
    }

    public void clearSelection() {
        synchronized (this) {
            if (selection.isEmpty()) {
                return;
            }
            selection.clear();
        }
        fireSelectionChanged();
    }

    private void fireSelectionChanged() {
        for (Listener listener : listeners) {
            listener.selectionChanged(this);
        }
    }

    /** Hears that the orders selected in a mode changed. */
    public interface Listener {
        void selectionChanged(DisplayMode mode);
    }

    @Override
    public String toString() {
        return name;
    }

    /** Names an order with its description and its state, e.g. "BUY 100000 EUR.USD @ 1.105 SUBMITTED". */
    public static class Formatter {
        private final boolean compact;

        Formatter(boolean compact) {
            this.compact = compact;
        }

        public String format(OpenOrder order) {
            return order.description(compact) + " " + order.getState();
        }
    }
}
