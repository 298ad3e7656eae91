package jtable.basic;

/**
 * The columns of a {@link BasicTableModel}.
 */
public class ColumnModel extends TableColumns {

    /** @return the column whose header text is the given one, or null */
    public IColumn find(String headerText) {
        for (IColumn column : this) {
            if (headerText != null && headerText.equals(column.getHeaderText())) {
                return column;
            }
        }
        return null;
    }
}
