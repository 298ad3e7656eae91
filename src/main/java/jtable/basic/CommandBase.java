package jtable.basic;

/**
 * A table model whose columns are {@link IColumn}s.
 */
public interface CommandBase {
    /** @return the column at the model index; a row may have columns of its own */
    IColumn getColumnAt(int column, int row);
}
