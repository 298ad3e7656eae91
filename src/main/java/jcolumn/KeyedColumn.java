package jcolumn;

/**
 * A column found in a layout by its key.
 */
public interface KeyedColumn {

    int getKey();
}
