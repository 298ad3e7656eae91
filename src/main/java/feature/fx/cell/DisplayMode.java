package feature.fx.cell;

import jclient.OpenOrder;

/**
 * How a quote panel shows its orders. NONE is the mode of a panel that has none yet; HIDDEN leaves
 * the status line empty while there is nothing to show. Each mode names an order on the status
 * line with its formatter: the compact one only with side, quantity and symbol.
 */
public class DisplayMode {

    public static final DisplayMode NONE = new DisplayMode("None", false);
    public static final DisplayMode DEFAULT = new DisplayMode("Default", false);
    public static final DisplayMode INACTIVE = new DisplayMode("Inactive", true);
    public static final DisplayMode HIDDEN = new DisplayMode("Hidden", true);

    private final String name;
    private final Formatter formatter;

    private DisplayMode(String name, boolean compact) {
        this.name = name;
        this.formatter = new Formatter(compact);
    }

    public Formatter getFormatter() {
        return formatter;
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
