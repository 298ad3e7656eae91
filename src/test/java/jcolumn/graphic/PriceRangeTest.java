package jcolumn.graphic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PriceRangeTest {

    @Test
    void ordersByLowThenHigh() {
        PriceRange wide = new PriceRange(1, 5);
        PriceRange narrow = new PriceRange(1, 3);
        PriceRange higher = new PriceRange(2, 3);
        List<PriceRange> ranges = new ArrayList<>(Arrays.asList(higher, wide, narrow));
        ranges.sort(null);
        assertEquals(Arrays.asList(narrow, wide, higher), ranges);
        assertTrue(higher.compareTo(wide) > 0);
    }

    @Test
    void rangeOfOnePriceOrdersBeforeAWiderRangeOfTheSameLow() {
        assertTrue(new PriceRange(1, 1).compareTo(new PriceRange(1, 5)) < 0);
        assertTrue(new PriceRange(1, 5).compareTo(new PriceRange(1, 1)) > 0);
    }
}
