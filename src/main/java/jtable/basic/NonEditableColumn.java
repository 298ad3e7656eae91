package jtable.basic;

/**
 * A column whose cells are shown but never edited.
 *
 * @param <T> the row type
 * @param <M> the table model type
 */
public abstract class NonEditableColumn<T, M extends BranchFlags<T>> extends BaseColumn<T, M> {
    protected NonEditableColumn() {
    }

    @Override
    public boolean isEditable(BranchFlags<T> table, T row) {
        return false;
    }
}
