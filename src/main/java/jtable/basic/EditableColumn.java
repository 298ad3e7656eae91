package jtable.basic;

import javax.swing.table.TableCellEditor;

/**
 * A column whose cells are edited, with a text field unless the column gives another editor.
 *
 * @param <T> the row type
 * @param <M> the model type the column is used with
 */
public abstract class EditableColumn<T, M> implements IColumn<T, Object, Object, Object> {
    protected EditableColumn() {
    }

    @Override
    public boolean isEditable(BranchFlags<T> table, Object row) {
        return true;
    }

    @Override
    public TableCellEditor getEditor(BranchFlags<T> table, Object row) {
        return MiscCellEditor.DEFAULT;
    }
}
