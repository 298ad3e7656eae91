package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;

import org.junit.jupiter.api.Test;

class SortIndicatorsTest {

    private static SortableColumn column() {
        return new SortableColumn() {
            @Override
            public Comparator getComparator(SortSpec spec) {
                return null;
            }
        };
    }

    @Test
    void showSortKeepsTheFlagsOfTheLastFullSort() {
        SortableColumn c = column();
        SortIndicators.applySort(c, null, true, true, false, true, false, SortOrder.RESET);
        SortIndicators.Indicator shown = SortIndicators.showSort(null, c, false, true);
        assertFalse(shown.isAscending());
        assertTrue(shown.isSelected());
        assertTrue(shown.isLive());
        assertFalse(shown.isStable());
        assertSame(SortOrder.RESET, shown.getOrder());
    }

    @Test
    void applyWithoutUpdateKeepsTheExistingIndicator() {
        SortableColumn c = column();
        SortIndicators.Indicator first = SortIndicators.applySort(c, null, true, true, false, false, true, null);
        assertSame(SortOrder.DEFAULT, first.getOrder());
        assertSame(first, SortIndicators.applySort(c, null, false, false, true, true, false, SortOrder.RESET));
        SortIndicators.clear(c);
        assertNull(SortIndicators.get(c));
        assertNull(SortIndicators.applySort(null, null, true, true, true, true, true, null));
    }
}
