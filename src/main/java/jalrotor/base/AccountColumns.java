package jalrotor.base;

import javax.swing.JTable;

import trader.common.IconSource;

/**
 * The columns of an account table as its renderers see them: which view columns show icons,
 * where a model column stands in the view, and the tooltip of a column. Its client is the summary
 * model that knows the rows.
 */
public class AccountColumns {

    private final JTable table;
    private final AccountTableModel model;

    AccountColumns(JTable table, AccountTableModel model) {
        this.table = table;
        this.model = model;
    }

    /** Whether the view column shows icons rather than text. */
    public boolean isHeaderColumn(int column) {
        if (column < 0 || column >= table.getColumnCount()) {
            return false;
        }
        return IconSource.class.isAssignableFrom(model.getColumnClass(table.convertColumnIndexToModel(column)));
    }

    /** The view column of the model column, or -1 while it is not shown. */
    public int getHeaderColumnIndex(int modelColumn) {
        return table.convertColumnIndexToView(modelColumn);
    }

    /** The full title of the model column, which the header may cut short. */
    public String getColumnTooltip(int modelColumn) {
        return modelColumn >= 0 && modelColumn < model.getColumnCount() ? model.getColumnName(modelColumn) : null;
    }

    public AccountTableModel getClient() {
        return model;
    }
}
