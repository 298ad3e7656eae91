package trader.common.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * A table whose layout belongs to a profile: it is named by its title and its columns start at the
 * widths the profile gives.
 */
public class ProfilableJtsTable<R> extends JtsEditableTable<R> {

    private final IContentProvider profile;

    public ProfilableJtsTable(TableModel model, TableColumnModel columns, IContentProvider profile, String title,
            int[] columnWidths) {
        super(model, columns);
        this.profile = profile;
        setName(title);
        if (columnWidths != null) {
            for (int i = 0; i < columnWidths.length && i < columns.getColumnCount(); i++) {
                if (columnWidths[i] > 0) {
                    columns.getColumn(i).setPreferredWidth(columnWidths[i]);
                }
            }
        }
    }

    public IContentProvider getProfile() {
        return profile;
    }

    /** The value that stands for the row: the value of its first column. */
    protected Object getRowValue(int row) {
        return row >= 0 && row < getRowCount() && getColumnCount() > 0
                ? getModel().getValueAt(convertRowIndexToModel(row), 0) : null;
    }

    /** Whether the widest value of a column limits its width; by default the user may widen any. */
    protected boolean adjustMaxWidth() {
        return false;
    }

    /** Stops listening to the model, when the view closes. */
    public void destroy() {
        getModel().removeTableModelListener(this);
    }

    private boolean viewLocked;

    /** Keeps the view where it is (its scroll pane follows) until unlockView. */
    public void lockView(int lockSource) {
        viewLocked = true;
    }

    public void unlockView() {
        viewLocked = false;
    }

    public boolean isViewLocked() {
        return viewLocked;
    }

    /**
     * Widens the column to the width (or sets it, when adjustWidth); past the column's maximum the
     * maximum is raised only when adjustMaxWidth allows it.
     */
    public void setAutoReSizeColumnWidth(int index, int width, boolean adjustWidth) {
        javax.swing.table.TableColumn column = getColumnModel().getColumn(index);
        if (width <= column.getPreferredWidth() && !adjustWidth) {
            return;
        }
        if (width > column.getMaxWidth() && adjustMaxWidth()) {
            column.setMaxWidth(width);
        }
        column.setPreferredWidth(width);
    }
}
