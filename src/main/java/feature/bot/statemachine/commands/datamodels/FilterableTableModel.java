/*
 * Abstract base for the bot's table models. It holds a sort label, a visible-row count and an
 * ItemCache filter. Subclasses supply rows, a display total and a column table model, and the base
 * builds titles, column access, filter queries and cell values on top of these. A static reversed
 * flag is shared by all instances and is set when the class loads. Nearly every method takes one
 * of two branches on that flag, and isForward is simply its negation.
 */
package feature.bot.statemachine.commands.datamodels;

import feature.activitymonitor.columns.OrderQuantityAndFillsColumn;
import feature.bot.statemachine.commands.ItemCache;
import feature.bot.statemachine.commands.ItemState;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.Row;
import jclient.RowBase;
import jclient.ValueSupplier;

import jcolumn.Column;
import jcolumn.sort.ComparatorProvider;
import jcolumn.sort.SortDirection;

import jtable.layout.LayoutTableModel;
import jtable.row.ColumnTableModel;

import jutils.StringUtils;

import twslaunch.jutils.TextFormatter;

public abstract class FilterableTableModel<T> implements twslaunch.trader.common.AccountSearchListener {

    // Switches the mode flag on when the class is loaded.
    static {
        // The field has no initializer, so the value set here is not overwritten once the block
        // finishes.
        if (isForward()) {
            setReversed(true);
        }
    }

    private String sortLabel;
    /**
     * Item states consulted by the filter queries below. Those queries treat a null cache as
     * having no matches while the reversed flag is set.
     */
    private ItemCache filter;
    private int visibleCount;
    /**
     * Default row cap, used by BotPositionListModel when the scope's limit is not positive.
     */
    public static final int MAX_ROWS = 10;
    private static boolean reversed;

    protected static ClientApp getDefaultClient() {
        return ClientApp.getInstance();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public boolean isVisible() {
        boolean forwardMode = isForward();
        int count = visibleCount;
        if (!forwardMode) {
            // With the reversed flag set, any positive visible count is reduced to 1. The model
            // therefore reports visible exactly when a subclass cut its rows short, as in 10 of 14
            // shown.
            count = count > 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    private String getSortLabel() {
        return sortLabel;
    }

    public abstract ColumnTableModel getTableModel();

    public boolean isFlagged() {
        boolean forwardMode = isForward();
        int count = getRowCount();
        if (!forwardMode) {
            // With the reversed flag set, this is true only when no rows are shown. Zero rows
            // gives 1, and 1 & 1 is non-zero.
            count = count == 0 ? 1 : 0;
        }
        return (count & 1) != 0;
    }

    public abstract int getRowCount();

    public abstract T getValueAt(int row, int column);

    protected void setVisibleCount(int x) {
        visibleCount = x;
    }

    protected void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

    public void setFilter(ItemCache filter) {
        this.filter = filter;
    }

    protected abstract int getDisplayCount();

    public String formatTitle(String title) {
        boolean forwardMode = isForward();
        // The two arguments are the full total and the visible count. For 25 orders with 10 shown
        // they are "25" and "10".
        String result = TextFormatter.format(title, new String[]{String.valueOf(getDisplayCount()), String.valueOf(getVisibleCount())});
        String label = getSortLabel();
        if (!forwardMode) {
            if (!StringUtils.isEmpty(label)) {
                // While the reversed flag is set, the sort label is appended only when non-empty,
                // so unsorted tables get the bare title.
                result = result + TextFormatter.format(" sorted by %s", new String[]{getSortLabel()});
            }
            label = result;
        }
        return label;
    }

    protected static void sortByColumn(LayoutTableModel tableModel, List<? extends Position> rows, Column newColumn, SortDirection newSortDirection) {
        boolean forwardMode = isForward();
        Comparator comparator;
        if (!forwardMode) {
            // With the reversed flag set, columns that are not ComparatorProviders pass a null
            // comparator into ColumnComparator.
            comparator = newColumn instanceof ComparatorProvider ? ((ComparatorProvider) newColumn).getComparator(tableModel) : null;
        } else {
            comparator = ((ComparatorProvider) newColumn).getComparator(tableModel);
        }
        // Sorts the caller's list in place. Collections.sort is stable, so rows with equal keys
        // keep their insertion order.
        Collections.sort(rows, new ColumnComparator(newColumn, comparator, newSortDirection));
    }

    public int getColumnCount() {
        boolean reversedMode = isReversed();
        ColumnTableModel model = getTableModel();
        // With the reversed flag set, a model with no table, such as ExecTableModel or an empty
        // order list, reports 0 columns instead of failing.
        if (reversedMode && model == null) {
            return 0;
        }
        return model.getColumnCount();
    }

    public Column getColumn(int columnIndex) {
        ColumnTableModel model = getTableModel();
        boolean reversedMode = isReversed();
        if (reversedMode && model == null) {
            return null;
        }
        return model.getColumn(columnIndex, 0);
    }

    public boolean isColumnFiltered(int columnId) {
        boolean forwardMode = isForward();
        ItemCache cache = this.filter;
        if (cache == null) {
            return false;
        }
        boolean matched = false;
        // Looks for the column whose id equals columnId, then reports whether any cached item
        // resolves a non-null value in it. The scan stops at the first such match.
        for (int index = 0; index < getColumnCount(); index++) {
            Column column = getColumn(index);
            int id = column.getColumnId();
            if (forwardMode) {
                return (id & 1) != 0;
            }
            if (id == columnId) {
                matched = cache.values().stream().anyMatch(itemState -> matchesColumn(column, itemState));
                if (matched) {
                    break;
                }
            }
        }
        return matched;
    }

    public boolean hasColumnFilter() {
        boolean cols = isReversed();
        // With the reversed flag set, a null filter means false. Otherwise this is true when any
        // cached item is relevant and, under the flag, not selected.
        return (cols ? (filter != null ? filter.values().stream().anyMatch(this::matchesSide) : false) : filter.values().stream().anyMatch(this::matchesSide));
    }

    public boolean hasRowFilter() {
        boolean last = isReversed();
        // Same pattern as hasColumnFilter, but it tests matchesPrice, which under the reversed
        // flag requires the item to be visible.
        return (last ? (filter != null ? filter.values().stream().anyMatch(this::matchesPrice) : false) : filter.values().stream().anyMatch(this::matchesPrice));
    }

    public boolean hasFilterMatch() {
        boolean filterCount = isForward();
        // Here the test is on !isForward, which equals isReversed, so a null filter is handled the
        // same way as in the two methods above.
        return (!filterCount ? (filter != null ? filter.values().stream().anyMatch(this::matchesQuantity) : false) : filter.values().stream().anyMatch(this::matchesQuantity));
    }

    private boolean matchesQuantity(ItemState itemState) {
        boolean reversedMode = isReversed();
        boolean relevant = isRelevantRow(itemState.getItem());
        if (!reversedMode) {
            return relevant;
        }
        // Under the reversed flag, a relevant item counts only when its state is enabled.
        return relevant && itemState.isEnabled();
    }

    private boolean matchesPrice(ItemState itemState) {
        boolean forwardMode = isForward();
        boolean relevant = isRelevantRow(itemState.getItem());
        if (forwardMode) {
            return relevant;
        }
        return relevant && itemState.isVisible();
    }

    private boolean matchesSide(ItemState itemState) {
        boolean forwardMode = isForward();
        boolean relevant = isRelevantRow(itemState.getItem());
        if (forwardMode) {
            return relevant;
        }
        return relevant && !itemState.isSelected();
    }

    private boolean isRelevantRow(Position row) {
        boolean reversedMode = isReversed();
        // Only RowBase rows can count. Under the reversed flag, rows whose key
        // Instrument2.isExcluded rejects are also left out.
        boolean relevant = row instanceof RowBase;
        if (!reversedMode) {
            return relevant;
        }
        if (!relevant) {
            return false;
        }
        return !Instrument2.isExcluded(row.getKey());
    }

    private boolean matchesColumn(Column column, ItemState itemState) {
        boolean forwardMode = isForward();
        if (forwardMode) {
            return true;
        }
        if (!isRelevantRow(itemState.getItem())) {
            return false;
        }
        return resolveValue(itemState.getItem(), column) != null;
    }

    public Object getCellValue(int rowIdx, int colIdx) {
        boolean forwardMode = isForward();
        Object value = getValueAt(rowIdx, colIdx);
        // With the reversed flag set, cells whose row is not a Position resolve to null.
        if (!forwardMode && !(value instanceof Position)) {
            return null;
        }
        return resolveValue((Position) value, getColumn(colIdx));
    }

    private static Object resolveValue(Position row, Column column) {
        boolean reversedMode = isReversed();
        // A missing row or column always gives null, before the flag is read.
        if (column == null || row == null) {
            return null;
        }
        if (!reversedMode) {
            return column;
        }
        Object value;
        // Quantity-and-fills columns on rows that are not simple show a formatted quantity instead
        // of the column's usual value.
        if (column instanceof OrderQuantityAndFillsColumn && !OrderQuantityAndFillsColumn.isSimple(row)) {
            OrderQuantityAndFillsColumn fillsColumn = (OrderQuantityAndFillsColumn) column;
            value = fillsColumn.formatQuantity(fillsColumn.getQuantity(row));
        } else {
            value = column.getValue(row);
        }
        // Falls back to the row's own value for supplier columns.
        if (value == null && row instanceof Row && column instanceof ValueSupplier) {
            ValueSupplier supplier = (ValueSupplier) column;
            // The row is asked only when the supplier is direct or the row already holds a value
            // for it.
            if (supplier.isDirect() || ((Row) row).hasValue(supplier)) {
                value = ((Row) row).getValue(supplier, true);
            }
        }
        return value;
    }

    /**
     * Gives package code the same resolution path that getCellValue uses.
     */
    static Object getResolvedValue(Position row, Column column) {
        return resolveValue(row, column);
    }

    public static void setReversed(boolean reversed) {
        FilterableTableModel.reversed = reversed;
    }

    public static boolean isReversed() {
        return reversed;
    }

    public static boolean isForward() {
        return !isReversed();
    }
}
