package jcolumn;

/**
 * A column made of other columns, whose column ids are set once when it is built.
 */
public interface ColumnIdsConfigurable {

    void setColumnIdsOnce(Integer... columnIds);
}
