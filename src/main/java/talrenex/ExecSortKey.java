package talrenex;

/**
 * One key of an execution table's sort: a column id and its direction. NULL sorts by nothing.
 */
public class ExecSortKey {
    public static final ExecSortKey NULL = new ExecSortKey(-1, true);

    private final int column;
    private final boolean ascending;

    public ExecSortKey(int column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public int getColumn() {
        return column;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * The header name of the key's column in the collection, or "" when the collection has no
     * column of that id.
     */
    public String getColumnName(ExecTableColumnCollection columns) {
        for (int i = 0; i < columns.getColumnCount(); i++) {
            ColumnInfo info = columns.getColumn(i);
            if (info.getColId() == column) {
                return info.getName();
            }
        }
        return "";
    }
}
