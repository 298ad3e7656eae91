package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WindowRegistryTest {

    @Test
    void overCapacityTheOldestUnlockedWindowsGoAndFindTakesTheFirstAnswer() {
        WindowRegistry registry = new WindowRegistry(3);
        RegistryBranch pinned = registry.createBranch("0");
        pinned.setLocked(true);
        RegistryBranch books = registry.createBranch("1");
        pinned.put("main", "main window");
        books.put("a", "book a");
        books.put("b", "book b");
        books.put("c", "book c");

        List<Object> left = new ArrayList<Object>();
        for (RegistryCursor cursor = registry.entries(); cursor.hasNext();) {
            left.add(cursor.next().getValue());
        }
        assertEquals(List.of("main window", "book b", "book c"), left);

        assertEquals("book b", registry.find(window -> window.toString().startsWith("book") ? window : null));
        books.remove("b");
        assertNull(registry.find(window -> "book b".equals(window) ? window : null));
    }
}
