package feature.dividends.column;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.ui.FundamentalsRow;

class HistoricalNameAmountComparatorTest {

    private static FundamentalsRow row(String note, double amount) {
        return new FundamentalsRow(null, amount, null, null, null, null, note, null,
                (instrument, value, text) -> text, null);
    }

    @Test
    void sortsByNameThenByAmount() {
        HistoricalNameAmountComparator comparator = new HistoricalNameAmountComparator();
        assertTrue(comparator.compare(row("A", 0.5), row("B", 0.3)) < 0);
        assertTrue(comparator.compare(row("A", 0.3), row("A", 0.5)) < 0);
        assertEquals(-1, comparator.compare("not a row", row("A", 0.3)));
        assertEquals(1, comparator.compare(row("A", 0.3), "not a row"));
    }
}
