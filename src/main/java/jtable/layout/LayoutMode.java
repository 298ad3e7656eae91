package jtable.layout;

/**
 * How a portfolio table applies its layout: a layout config that page kinds share.
 */
public class LayoutMode extends LayoutConfig implements ArrayUpdater {
    /** Rows ungrouped, without totals. */
    public static final LayoutMode DEFAULT = new LayoutMode(false, false);

    private LayoutMode(boolean grouped, boolean totals) {
        super(grouped, totals);
    }
}
