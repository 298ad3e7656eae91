package jcolumn.sort;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Icon;

import jcolumn.SortIcons;

/**
 * The sort indicator shown in a sorted column's header: the arrow of the direction, and whether
 * the sort is live, stable and grouped by a sort order. Indicators are kept per column.
 */
public final class SortIndicators {

    /** The indicator state of one column. */
    public static final class Indicator {
        private final boolean ascending;
        private final boolean selected;
        private final boolean live;
        private final boolean stable;
        private final SortOrder order;
        private final Object sortState;

        Indicator(Object sortState, boolean ascending, boolean selected, boolean live, boolean stable, SortOrder order) {
            this.sortState = sortState;
            this.ascending = ascending;
            this.selected = selected;
            this.live = live;
            this.stable = stable;
            this.order = order == null ? SortOrder.DEFAULT : order;
        }

        public boolean isAscending() {
            return ascending;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isLive() {
            return live;
        }

        public boolean isStable() {
            return stable;
        }

        public SortOrder getOrder() {
            return order;
        }

        public Object getSortState() {
            return sortState;
        }

        public Icon getIcon() {
            return SortIcons.create(ascending, selected);
        }
    }

    private static final Map<SortableColumn, Indicator> INDICATORS = new WeakHashMap<SortableColumn, Indicator>();

    private SortIndicators() {
    }

    /**
     * Records the full sort state of the column. With updateColumn false an existing indicator is
     * left as it is.
     */
    public static synchronized Indicator applySort(SortableColumn column, Object sortState, boolean updateColumn, boolean ascending,
            boolean selected, boolean live, boolean stable, SortOrder order) {
        if (column == null) {
            return null;
        }
        Indicator current = INDICATORS.get(column);
        if (!updateColumn && current != null) {
            return current;
        }
        Indicator indicator = new Indicator(sortState, ascending, selected, live, stable, order);
        INDICATORS.put(column, indicator);
        return indicator;
    }

    /** Shows only the direction, keeping the live/stable flags and order already recorded. */
    public static synchronized Indicator showSort(Object sortState, SortableColumn column, boolean ascending, boolean selected) {
        if (column == null) {
            return null;
        }
        Indicator current = INDICATORS.get(column);
        Indicator indicator = current == null
                ? new Indicator(sortState, ascending, selected, false, true, SortOrder.DEFAULT)
                : new Indicator(sortState, ascending, selected, current.live, current.stable, current.order);
        INDICATORS.put(column, indicator);
        return indicator;
    }

    public static synchronized Indicator get(SortableColumn column) {
        return INDICATORS.get(column);
    }

    public static synchronized void clear(SortableColumn column) {
        INDICATORS.remove(column);
    }
}
