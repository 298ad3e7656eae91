package jtable.basic;

/**
 * A column whose cells are shown but never edited.
 *
 * @param <T> the row type
 * @param <M> the model type the column is used with
 */
public abstract class NonEditableColumn<T, M> implements IColumn<T, Object, Object, Object> {
    protected NonEditableColumn() {
    }

    @Override
    public boolean isEditable(BranchFlags<T> table, Object row) {
        return false;
    }
}
