package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The financial statements of a company as they arrived: the reported periods of each statement
 * and frequency, the lines of each statement, and the value of each line in each period.
 */
public class FinancialSummarySection {

    private final String title;
    private final ColumnLayout columnLayout;
    private final Map<String, List<DataRow>> rows = new HashMap<String, List<DataRow>>();
    private final Map<String, CellValue> cells = new HashMap<String, CellValue>();

    public FinancialSummarySection(String title, ColumnLayout columnLayout) {
        this.title = title;
        this.columnLayout = columnLayout;
    }

    public String getTitle() {
        return title;
    }

    public ColumnLayout getColumnLayout() {
        return columnLayout;
    }

    /** Adds the next reported period of the statement (null for a missing one). */
    public synchronized void addRow(Period period, AnalysisScope scope, DataRow row) {
        String key = period + "/" + scope;
        List<DataRow> list = rows.get(key);
        if (list == null) {
            list = new ArrayList<DataRow>();
            rows.put(key, list);
        }
        list.add(row);
    }

    /** Sets the value of the line in the period at the index. */
    public synchronized void setCell(ColumnDef column, Period period, int index, CellValue value) {
        cells.put(column.getCode() + "/" + period + "/" + index, value);
    }

    /** The reported periods of the statement; null when none arrived for it. */
    public synchronized IPeriodRowList getRows(Period period, AnalysisScope scope) {
        final List<DataRow> list = rows.get(period + "/" + scope);
        if (list == null) {
            return null;
        }
        final List<DataRow> copy = new ArrayList<DataRow>(list);
        return new IPeriodRowList() {
            @Override
            public int size() {
                return copy.size();
            }

            @Override
            public DataRow get(int index) {
                return copy.get(index);
            }
        };
    }

    /** The value of the line in the period at the index; null when none was reported. */
    public synchronized CellValue getCell(ColumnDef column, Period period, int index) {
        return cells.get(column.getCode() + "/" + period + "/" + index);
    }
}
