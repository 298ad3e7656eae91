package jtable.basic;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

/**
 * A column whose cells are edited, with a text field unless the column gives another editor.
 *
 * @param <T> the row type
 * @param <M> the table model type
 */
public abstract class EditableColumn<T, M extends BranchFlags<T>> extends BaseColumn<T, M> {
    protected EditableColumn() {
    }

    @Override
    public boolean isEditable(BranchFlags<T> table, T row) {
        return true;
    }

    @Override
    public TableCellEditor getEditor(BranchFlags<T> table, T row) {
        return MiscCellEditor.DEFAULT;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void prepareEditor(BranchFlags<T> table, T row, Component c, boolean isSelected) {
        setEditorValue((M) table, row, c, isSelected);
    }

    /** Fills the editor with the row's value; by default the editor keeps what the table put in. */
    public void setEditorValue(M model, T row, Component c, boolean isSelected) {
        // the editor already shows the cell's value
    }
}
