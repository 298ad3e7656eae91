package talrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the editable trade table, one TradeRecord a row, one column a field that the record
 * names (TradeRecord.columnValue). Its entries keep the values of the security definitions that a
 * definition request returned, by key (TradeIndexer fills them).
 */
public class TradeIndex extends AbstractTableModel {

    /** The sectors offered in the Sector column; while unset the column is read-only. */
    static String sectorChoices;

    private static final String[] COLUMNS = { "Trader", "Contra-Company", "Contra-Trader", "Sector", "Quantity", "Price", "Notes", "Giveup" };
    private static final int[] WIDTHS = { 90, 120, 100, 90, 70, 70, 160, 70 };

    private final List<TradeRecord> records = new ArrayList<TradeRecord>();
    private final Map<String, String> entries = new ConcurrentHashMap<String, String>();

    public TradeIndex(List<TradeRecord> records) {
        this.records.addAll(records);
    }

    static Map<String, String> getEntries(TradeIndex index) {
        return index.entries;
    }

    /** The record of the row, or null outside the table. */
    public synchronized TradeRecord getRecord(int row) {
        return row >= 0 && row < records.size() ? records.get(row) : null;
    }

    @Override
    public synchronized int getRowCount() {
        return records.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    public int getColumnWidth(int column) {
        return WIDTHS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        final TradeRecord record = getRecord(row);
        return record == null ? "" : record.columnValue(COLUMNS[column], null);
    }

    /** Only the records still active take edits. */
    @Override
    public boolean isCellEditable(int row, int column) {
        final TradeRecord record = getRecord(row);
        return record != null && record.isActive();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        final TradeRecord record = getRecord(row);
        if (record != null && value != null) {
            record.columnValue(COLUMNS[column], value.toString());
            fireTableCellUpdated(row, column);
        }
    }
}
