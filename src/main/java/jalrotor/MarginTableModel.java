package jalrotor;

import javax.swing.table.AbstractTableModel;

import jfix.MarginDetails;

import ji18n.Language;

/**
 * The margin details of a what-if report, one row a margin item: its name, its current value,
 * the change the order makes and the value after the order.
 */
class MarginTableModel extends AbstractTableModel
{
    private static final String[] COLUMNS = { "", "Current", "Change", "Post_Trade" };

    private final MarginDetails details;

    MarginTableModel(MarginDetails details)
    {
        this.details = details;
    }

    @Override
    public int getRowCount()
    {
        return details.size();
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return COLUMNS[column].isEmpty() ? "" : Language.get(COLUMNS[column]);
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        MarginDetails.Row item = details.getRows().get(row);
        switch (column) {
        case 0:
            return item.getName();
        case 1:
            return item.getCurrent();
        case 2:
            return item.getChange();
        default:
            return item.getAfter();
        }
    }
}
