package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ListRowStoreTest {
    @Test
    void insertPutsTheRowAtTheIndexAndAppendAtTheEnd() {
        ListRowStore<String> rows = new ListRowStore<>();
        rows.append("a");
        rows.append("c");

        assertEquals(1, rows.insert(1, "b"));
        assertEquals(3, rows.append("d"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows.asList());
    }

    @Test
    void removingARowByValueKeepsTheOthersInOrder() {
        ListRowStore<String> rows = new ListRowStore<>(2);
        rows.addAll(Arrays.asList("a", "b", "c"));

        rows.remove((Object) "b");
        assertEquals(1, rows.indexOf("c"));
        assertEquals("c", rows.remove(1));
        assertEquals(1, rows.size());
    }
}
