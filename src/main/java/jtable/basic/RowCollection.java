package jtable.basic;

import java.util.List;

/**
 * Rows in display order, kept like a list.
 *
 * @param <R> the row type
 */
public interface RowCollection<R> extends Iterable<R> {
    int size();

    R get(int index);

    boolean add(R row);

    void add(int index, R row);

    R remove(int index);

    boolean remove(Object row);

    int indexOf(Object row);

    boolean contains(Object row);

    void clear();

    /** @return the rows as a list that sorting and other list operations change in place */
    List<R> asList();

    /**
     * Puts the row at the index, moving the rows from there on down.
     *
     * @return the index the row now has
     */
    default int insert(int index, R row) {
        add(index, row);
        return index;
    }

    /** @return the index of the row, which is now the last one */
    default int append(R row) {
        return insert(size(), row);
    }

    /** @return the index the row now has */
    default int insertAt(int index, R row) {
        return insert(index, row);
    }
}
