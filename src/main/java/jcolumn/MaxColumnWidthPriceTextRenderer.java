package jcolumn;

import java.awt.Dimension;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A price renderer shared by several columns that keeps, per column, the widest preferred width
 * it has rendered, so the price text does not jump when narrower values come in. A column's
 * maximum is dropped with destroyColumn.
 */
public class MaxColumnWidthPriceTextRenderer extends PriceTextRenderer {

    private final Map<Object, Integer> maxWidths = new IdentityHashMap<Object, Integer>();
    private Object column;

    /** Binds the renderer to the column about to be painted. */
    public void setColumn(Object column) {
        this.column = column;
    }

    public Object getColumn() {
        return column;
    }

    /** @return the widest width seen for the column, 0 if none */
    public int getMaxWidth(Object column) {
        Integer w = maxWidths.get(column);
        return w == null ? 0 : w.intValue();
    }

    /** Records a width for the column and returns the maximum so far. */
    public int fitWidth(Object column, int width) {
        int max = Math.max(getMaxWidth(column), width);
        maxWidths.put(column, Integer.valueOf(max));
        return max;
    }

    /** Forgets the column: its maximum and, if bound, the binding. */
    public void destroyColumn(Object column) {
        maxWidths.remove(column);
        if (this.column == column) {
            this.column = null;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (column != null && d != null) {
            d = new Dimension(fitWidth(column, d.width), d.height);
        }
        return d;
    }
}
