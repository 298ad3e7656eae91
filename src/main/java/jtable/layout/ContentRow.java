package jtable.layout;

/**
 * A table model whose columns have ids of their own.
 */
public interface ContentRow {
    String getColumnId(int modelColumn);
}
