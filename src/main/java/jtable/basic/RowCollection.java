package jtable.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in display order, kept like a list. Implementations add rows with
 * {@link #addAt(int, Object)} or with {@link #add(int, Object)}; each is written in terms of the
 * other, so an implementation provides at least one.
 * <p>
 * The adds take Object rather than R, so that a {@link java.util.List} can be a RowCollection:
 * a raw {@link java.util.Vector} subclass's boolean add(Object) and void add(int, Object) fit
 * these, and so do a List&lt;R&gt;'s add(R) and add(int, R), which have the same erasure.
 *
 * @param <R> the row type
 */
public interface RowCollection<R> extends Iterable<R> {
    int size();

    R get(int index);

    int indexOf(Object row);

    R remove(int index);

    boolean remove(Object row);

    boolean contains(Object row);

    void clear();

    /**
     * Puts the row at the index, moving the rows from there on down.
     *
     * @return the index the row now has
     */
    default int addAt(int index, R row) {
        add(index, (Object) row);
        return index;
    }

    @SuppressWarnings("unchecked")
    default void add(int index, Object row) {
        addAt(index, (R) row);
    }

    /** Appends the row. */
    default boolean add(Object row) {
        add(size(), row);
        return true;
    }

    /** @return the index of the row, which is now the last one */
    default int addItem(R row) {
        return addAt(size(), row);
    }

    default int insert(int index, R row) {
        return addAt(index, row);
    }

    default int append(R row) {
        return addItem(row);
    }

    default int insertAt(int index, R row) {
        return insert(index, row);
    }

    default int positionOf(Object row) {
        return indexOf(row);
    }

    default int count() {
        return size();
    }

    default int getCount() {
        return size();
    }

    default int size3() {
        return size();
    }

    /** @return a new list of the rows */
    default List<R> toList() {
        List<R> list = new ArrayList<>(size());
        for (R row : this) {
            list.add(row);
        }
        return list;
    }

    /** @return the rows as a list; implementations backed by a list hand out that list */
    default List<R> asList() {
        return toList();
    }

    /** @return the classes of the rows the collection takes; none are declared by default */
    default Class<?>[] getItemClasses() {
        return new Class<?>[0];
    }
}
