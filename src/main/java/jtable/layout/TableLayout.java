package jtable.layout;

import jcolumn.Layout;
import jcolumn.TickerColumns;

/**
 * The rows and columns of a table shown with a layout and a look.
 */
public class TableLayout extends LayoutTableModel implements ArrayUpdater {
    private static final long serialVersionUID = 1L;

    /** The layout of tables that have none of their own. */
    public static final TableLayout DEFAULT = new TableLayout(new Layout("default"), LayoutStyle.DEFAULT, false);

    private final LayoutStyle style;

    public TableLayout(Layout layout, LayoutStyle style, boolean visible) {
        super(layout, ColumnMode.BOTH, visible);
        this.style = style;
    }

    public LayoutStyle getStyle() {
        return style;
    }

    /** @return the columns of the layout */
    public TickerColumns columns() {
        return getNav().columns();
    }
}
