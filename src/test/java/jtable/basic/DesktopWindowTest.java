package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DesktopWindowTest {
    @Test
    void insertPutsTheRowAtTheIndexAndAppendAtTheEnd() {
        DesktopWindow<String> rows = new DesktopWindow<>();
        rows.append("a");
        rows.append("c");

        assertEquals(1, rows.insert(1, "b"));
        assertEquals(3, rows.append("d"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows.asList());
    }

    @Test
    void removingARowByValueKeepsTheOthersInOrder() {
        DesktopWindow<String> rows = new DesktopWindow<>(2);
        rows.addAll(Arrays.asList("a", "b", "c"));

        rows.remove((Object) "b");
        assertEquals(1, rows.indexOf("c"));
        assertEquals("c", rows.remove(1));
        assertEquals(1, rows.size());
    }
}
