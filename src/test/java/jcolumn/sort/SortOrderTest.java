package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jcolumn.SortOrderUtil;

class SortOrderTest {

    @Test
    void builtInOrdersAreDistinct() {
        assertNotEquals(SortOrder.DEFAULT, SortOrder.RESET);
        assertEquals("default", SortOrder.DEFAULT.key());
        assertEquals("reset", SortOrder.RESET.key());
    }

    @Test
    void utilShowsTheOrderToItsListeners() {
        SortOrderUtil util = new SortOrderUtil();
        List<SortOrder> shown = new ArrayList<>();
        util.addListener(shown::add);
        util.showSortOrder(SortOrder.RESET);
        util.showSortOrder(null);
        assertEquals(2, shown.size());
        assertSame(SortOrder.RESET, shown.get(0));
        assertSame(SortOrder.DEFAULT, shown.get(1));
        assertSame(SortOrder.DEFAULT, util.getShownSortOrder());
    }
}
