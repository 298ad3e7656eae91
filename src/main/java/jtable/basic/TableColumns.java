package jtable.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The columns of a {@link BranchFlags} table, in model order, and the Swing column model made
 * from them; also the table's settings ({@link BranchFlags#getSettings()}): whether it is enabled
 * and whether its page takes a single entry.
 */
public class TableColumns implements Iterable<IColumn> {
    private final List<IColumn> columns = new ArrayList<>();
    private TableColumnModel columnModel;
    private boolean enabled = true;
    private boolean singleEntry;

    public TableColumns() {
    }

    public void add(IColumn column) {
        columns.add(column);
        columnModel = null;
    }

    public void clear() {
        columns.clear();
        columnModel = null;
    }

    public int size() {
        return columns.size();
    }

    public IColumn get(int index) {
        return columns.get(index);
    }

    /** @return the model index of the column, or -1 when it is not one of these */
    public int indexOf(IColumn column) {
        return columns.indexOf(column);
    }

    /** @return the column at the model index, or null past the ends */
    public IColumn getColumn(int index) {
        return index >= 0 && index < columns.size() ? columns.get(index) : null;
    }

    @Override
    public Iterator<IColumn> iterator() {
        return columns.iterator();
    }

    /**
     * Makes a new Swing column model with one column per column here, in order: the model index
     * is the position here, the header is the column's header text and the width is its width.
     */
    public TableColumnModel createColumnModel() {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        for (int i = 0; i < columns.size(); i++) {
            IColumn column = columns.get(i);
            TableColumn tc = new TableColumn(i, column.getWidth());
            tc.setIdentifier(column);
            tc.setHeaderValue(column.getHeaderText());
            model.addColumn(tc);
        }
        return model;
    }

    /**
     * Adds the column after the others, so the model indexes of the existing columns stay, and
     * shows it in the column model at the view index (at the end past the last one). The Swing
     * column is identified by the column itself, or by its model index for
     * {@link ArIColumn$IdentifierMethod#ID}.
     */
    public void insertColumn(TableColumnModel columnModel, int viewIndex, IColumn column, ArIColumn$IdentifierMethod method) {
        int modelIndex = columns.size();
        columns.add(column);
        if (this.columnModel != columnModel) {
            this.columnModel = null;
        }
        TableColumn tc = new TableColumn(modelIndex, column.getWidth());
        tc.setIdentifier(method == ArIColumn$IdentifierMethod.ID ? (Object) modelIndex : column);
        tc.setHeaderValue(column.getHeaderText());
        columnModel.addColumn(tc);
        int last = columnModel.getColumnCount() - 1;
        int target = Math.max(0, Math.min(viewIndex, last));
        if (target != last) {
            columnModel.moveColumn(last, target);
        }
    }

    /** @return the column model of the current columns, made again after they change */
    public TableColumnModel getColumnModel() {
        if (columnModel == null) {
            columnModel = createColumnModel();
        }
        return columnModel;
    }

    public TableColumnModel columnModel() {
        return getColumnModel();
    }

    /** @return the column layout of a table showing these columns: their column model */
    public TableColumnModel getColumnLayout() {
        return getColumnModel();
    }

    /** @return true while the table is enabled; its layouts are the enabled ones */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** @return true if the page takes a single entry rather than several (multi-leg) ones */
    public boolean isSingleEntry() {
        return singleEntry;
    }

    public void setSingleEntry(boolean singleEntry) {
        this.singleEntry = singleEntry;
    }
}
