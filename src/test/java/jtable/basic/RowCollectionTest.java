package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jclient.Position;
import jclient.PositionList;

import org.junit.jupiter.api.Test;

class RowCollectionTest {
    /** Rows in a list; adds arrive only through the form the subclass overrides. */
    private abstract static class ListRows<R> implements RowCollection<R> {
        final List<Object> rows = new ArrayList<>();

        @Override public int size() { return rows.size(); }
        @SuppressWarnings("unchecked") @Override public R get(int index) { return (R) rows.get(index); }
        @Override public int indexOf(Object row) { return rows.indexOf(row); }
        @SuppressWarnings("unchecked") @Override public R remove(int index) { return (R) rows.remove(index); }
        @Override public boolean remove(Object row) { return rows.remove(row); }
        @Override public boolean contains(Object row) { return rows.contains(row); }
        @Override public void clear() { rows.clear(); }
        @SuppressWarnings("unchecked") @Override public Iterator<R> iterator() { return (Iterator<R>) rows.iterator(); }
    }

    @Test
    void everyAddFormReachesACollectionThatOnlyImplementsAddAt() {
        ListRows<Object> rows = new ListRows<Object>() {
            @Override
            public int addAt(int index, Object row) {
                rows.add(index, row);
                return index;
            }
        };
        Position position = new Position();
        rows.add("b");
        rows.add(0, "a");
        rows.add(position);
        assertEquals(3, rows.addItem("d"));
        assertEquals(Arrays.asList("a", "b", position, "d"), rows.rows);
    }

    @Test
    void aPositionListTakesTheAddsOfTheGenericFormsIntoItself() {
        PositionList list = new PositionList();
        RowCollection<Position> rows = list;
        Position first = new Position();
        Position second = new Position();
        assertEquals(0, rows.addItem(first));
        assertEquals(0, rows.insertAt(0, second));
        rows.add((Object) null);
        assertEquals(Arrays.asList(second, first, null), list);
        assertSame(list, rows.asList());
    }
}
