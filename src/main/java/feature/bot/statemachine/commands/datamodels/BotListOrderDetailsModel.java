/*
 * Builds a table model of open orders. Each order is wrapped in a row bound to a layout table with
 * fixed column ids. The rows are sorted descending by hidden column 3029 when the column set
 * returns it, and at most ten of them become visible. Nearly every step runs only while the shared
 * reversed flag of FilterableTableModel is set. When that flag is clear, the constructor builds
 * nothing and the table stays null.
 */
package feature.bot.statemachine.commands.datamodels;

import feature.bot.BotTableModel;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.SortDirection;

import jtable.layout.LayoutTableModel;
import jtable.layout.TableKind;

import jutils.Log;

/**
 * Table model listing open orders, sorted by column 3029 and limited to ten rows.
 */
public class BotListOrderDetailsModel extends FilterableTableModel<BotOrderRow> {

    private static final String TITLE = "Bot List Order Details";
    /**
     * Default columns. With the reversed flag set, createLayout may remove 3900 and 3055 from this
     * set.
     */
    private static final int[] COLUMN_IDS = {3055, 3004, 3090, 3131, 3210, 3211, 3900};

    private LayoutTableModel table;
    /**
     * Holds every order, so getDisplayCount reports the full total while visibleRows holds only
     * the first ten after sorting.
     */
    private final List<BotOrderRow> allRows = new ArrayList();
    private final List<BotOrderRow> visibleRows;

    @Override
    public LayoutTableModel getTableModel() {
        return table;
    }

    @Override
    protected int getDisplayCount() {
        return allRows.size();
    }

    @Override
    public int getRowCount() {
        return visibleRows.size();
    }

    @Override
    public BotOrderRow getValueAt(int rowIndex, int columnIndex) {
        return visibleRows.get(rowIndex);
    }

    public BotListOrderDetailsModel(List<OpenOrder> orders) {
        boolean listSize = isForward();
        this.visibleRows = new ArrayList<>();

        if (!listSize) {
            if (!orders.isEmpty()) {
                Layout layout = createLayout();
                this.table = createTable(layout);

                for (OpenOrder order : orders) {
                    this.allRows.add(new BotOrderRow(table, order));
                }

                // Column 3029 is added hidden so it can act as the sort key without being shown.
                // If getColumn still returns null, rows keep the input order and no sort label is
                // set.
                layout.getColumnSet().addHiddenColumn(3029);
                Column sortColumn = layout.getColumnSet().getColumn(3029);
                if (sortColumn != null) {
                    sortByColumn(table, allRows, sortColumn, SortDirection.DESCENDING);
                    this.setSortLabel(sortColumn.getHeaderText());
                }

                // The check comes before each add, so the visible count is set only when an
                // eleventh row exists. With 10 orders all 10 are added and the visible count stays
                // 0. With 11 orders the eleventh pass sees 10, sets 10 and stops.
                for (BotOrderRow row : allRows) {
                    int rowCount = visibleRows.size();
                    if (rowCount >= 10) {
                        this.setVisibleCount(10);
                        return;
                    }

                    this.visibleRows.add(row);
                }
                return;
            }
            // With no orders the table is null, so getColumnCount gives 0 and getColumn gives null
            // while the reversed flag is set.
            table = null;
        }
    }

    @Override
    public void destroy() {
        // With the reversed flag set, every row is destroyed before the table is released through
        // Log.safeDestroy.
        boolean printed = isReversed();
        for (BotOrderRow row : allRows) {
            row.destroy();
            if (!printed) {
                return;
            }
        }
        Log.safeDestroy(this.table);
    }

    public static LayoutTableModel createTable(Layout layout) {
        return new BotTableModel(layout, TableKind.ORDERS, false);
    }

    public static Layout createLayout() {
        Layout layout = new Layout(TITLE);
        layout.getColumnSet().setColumns(COLUMN_IDS, true);
        // While the reversed flag is set, 3900 is dropped when Log.isRestricted() is true. 3055 is
        // then dropped unless the default client's settings are advanced. With the flag clear, no
        // column is removed.
        boolean eventsTitle = isReversed();

        boolean enabled = Log.isRestricted();
        if (eventsTitle) {
            if (enabled) {
                layout.getColumnSet().removeColumn(3900);
            }
            enabled = getDefaultClient().getSettings().isAdvanced();
        }

        if (eventsTitle && !enabled) {
            layout.getColumnSet().removeColumn(3055);
        }

        // Completed only after all removals, so the table built from this layout sees the final
        // column set.
        layout.complete();
        return layout;
    }
}
