package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SearchActionTest {

    @Test
    void recordsNonEmptyQueriesAndAlwaysSearches() {
        SearchBox box = new SearchBox();
        AtomicInteger runs = new AtomicInteger();
        box.setSearchTask(runs::incrementAndGet);
        SearchAction action = new SearchAction(box);

        box.input.setText("  ibm ");
        action.actionPerformed(null);
        box.input.setText("   ");
        action.actionPerformed(null);

        assertEquals(2, runs.get());
        assertEquals(1, box.getHistory().size());
        assertEquals("ibm", box.getHistory().get(0));
    }
}
