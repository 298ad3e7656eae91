/*
 * Shows the rows of another ExecTable's ExecRowsModel through the column set held by the user's
 * ExecTableColumnMgr. Each cell is formatted by column id and aligned by one of three shared
 * renderers. The constructor registers with the column manager and destroy unregisters, so destroy
 * must run when the table is discarded. An Observable update refires the columns' change event.
 */
package talrenex;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;

public class ColumnManagedExecTable extends JTable implements Observer, twslaunch.trader.common.AccountSearchListener {

    private final ExecRowsModel model;
    private final ExecTableColumnMgr columnMgr;

    public ExecTableColumnMgr getColumnMgr() {
        return columnMgr;
    }

    /**
     * Each renderer is shared by every cell with the matching alignment.
     */
    private DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
    private DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    private DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
    private final ExecDisplayField valueFormatter = new ExecDisplayField();

    public ColumnManagedExecTable(ExecTable table, ClientApp clientApp) {
        leftRenderer.setHorizontalAlignment(JLabel.LEFT);
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

        // The source table's model must be a ExecRowsModel, or this cast throws ClassCastException.
        this.model = (ExecRowsModel) table.getModel();
        this.columnMgr = clientApp.getUserSettings().m_ui.getExecTableColumnMgr();
        // This registration is paired with unregister in destroy.
        this.columnMgr.register(this);
    }

    @Override
    public void destroy() {
        columnMgr.unregister(this);
    }

    @Override
    public int getColumnCount() {
        return getColumnMgr().getColumns().size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return getColumnMgr().getColumns().getColumn(columnIndex).getName();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The view column index is mapped to a column id through the manager, so the index and the
        // formatter's id can differ. The row is taken at the same index from the model, with no
        // conversion.
        int columnId = getColumnMgr().getColumns().getColumn(columnIndex).getColId();
        return valueFormatter.format(columnId, model.getRow(rowIndex));
    }

    @Override
    public int getRowCount() {
        // The model is null only when the source table had no model, since casting null yields
        // null; that case gives zero rows.
        if (model != null) {
            return model.getRowCount();
        } else {
            return 0;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        getColumnMgr().getColumns().fireChanged();
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        switch (getColumnMgr().getColumns().getColumn(column).getAlignment()) {
            case JLabel.LEFT:
                return leftRenderer;
            case JLabel.CENTER:
                return centerRenderer;
            case JLabel.RIGHT:
                return rightRenderer;
            default:
                // Any alignment other than LEFT, CENTER or RIGHT yields null.
                return null;
        }
    }
}
