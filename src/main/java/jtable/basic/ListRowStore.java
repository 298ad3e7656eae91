package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The plain row store of the tables: the rows in a list.
 *
 * @param <R> the row type
 */
public class ListRowStore<R> implements MessageSink<R> {
    private final List<R> rows;

    public ListRowStore() {
        this(10);
    }

    public ListRowStore(int capacity) {
        rows = new ArrayList<>(capacity);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public R get(int index) {
        return rows.get(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean add(Object row) {
        return rows.add((R) row);
    }

    public boolean addAll(Collection<? extends R> all) {
        return rows.addAll(all);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void add(int index, Object row) {
        rows.add(index, (R) row);
    }

    @Override
    public R remove(int index) {
        return rows.remove(index);
    }

    @Override
    public boolean remove(Object row) {
        return rows.remove(row);
    }

    @Override
    public int indexOf(Object row) {
        return rows.indexOf(row);
    }

    @Override
    public boolean contains(Object row) {
        return rows.contains(row);
    }

    @Override
    public void clear() {
        rows.clear();
    }

    @Override
    public List<R> asList() {
        return rows;
    }

    @Override
    public Iterator<R> iterator() {
        return rows.iterator();
    }
}
