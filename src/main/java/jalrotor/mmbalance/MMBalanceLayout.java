package jalrotor.mmbalance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jtable.basic.TableColumns;
import jtable.row.JtsTableLayout;

public class MMBalanceLayout extends JtsTableLayout {
    public static final String LAYOUT_NAME = "MM_BALANCE_LAYOUT";
    /** The tables that show this layout, with the refresh listener each was registered with. */
    private final transient Map<MMBalanceTable, Runnable> tables = new ConcurrentHashMap<MMBalanceTable, Runnable>();
    /**
     * Built once at class load from the factory defaults. Every populateColumns call reads this
     * same instance.
     */
    private static final MMBalanceLayout defaultColumns = MMBalanceFactory.createLayout();

    /** The shown columns, in order. */
    public TableColumns columns() {
        return getColumnList();
    }

    /** The table shows the layout's shown columns from now on, after each refresh. */
    public void register(final MMBalanceTable table) {
        final Runnable listener = () -> {
            final TableColumns columns = columns();
            table.portfolioTableModel().setColumns(columns);
            table.setColumnModel(columns.createColumnModel());
        };
        tables.put(table, listener);
        addRefreshListener(listener);
    }

    public void unregister(final MMBalanceTable table) {
        final Runnable listener = tables.remove(table);
        if (listener != null) {
            removeRefreshListener(listener);
        }
    }

    /** Puts the default columns back and tells the tables. */
    public void reset() {
        clear();
        populateColumns();
        refresh();
    }

    @Override
    public String layoutName() {
        return LAYOUT_NAME;
    }

    @Override
    public String packageName() {
        return "jalrotor.mmbalance";
    }

    /**
     * With a zero hint, only the first default column is added, at its own columnIndex. Otherwise
     * a column whose position is free goes in at the running index.
     */
    public void populateColumns() {

        int index = 0;
        int unblockKey = MMBalanceColumn.computeHint();
        for (Object o : defaultColumns) {
            if ((unblockKey != 0) && (!(o instanceof MMBalanceColumn))) continue;
            MMBalanceColumn col = (MMBalanceColumn) o;
            int position = col.columnIndex();
            if (unblockKey == 0) {
                add(position, col);
                index++;
                break;
            }
            // A column whose own position is taken only advances the running index.
            if (columnAt(position) != null) {
                index++;
            } else {
                add(index++, col);
            }
        }
    }
}
