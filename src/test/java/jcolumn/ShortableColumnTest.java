package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;

import jfix.SecurityType;

class ShortableColumnTest {

    @AfterEach
    void clearSources() {
        ShortableColumn.setSource(null);
        DividendsColumn.setSource(null);
    }

    @Test
    void levelIsUnknownWithoutASourceOrOutOfRange() {
        Position row = new Position();
        assertEquals(ShortableColumn.UNKNOWN, ShortableColumn.shortableLevel(row));
        ShortableColumn.setSource(p -> 7);
        assertEquals(ShortableColumn.UNKNOWN, ShortableColumn.shortableLevel(row));
        ShortableColumn.setSource(p -> ShortableColumn.HARD_TO_BORROW);
        assertEquals(ShortableColumn.HARD_TO_BORROW, ShortableColumn.shortableLevel(row));
        assertEquals(ShortableColumn.UNKNOWN, ShortableColumn.shortableLevel(null));
    }

    @Test
    void infoTextFollowsTheLevel() {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
        ShortableInfo easy = new ShortableInfo(ibm, new OptionQuote(ibm), ShortableColumn.EASY_TO_BORROW);
        assertEquals("IBM: Shortable (easy to borrow)", easy.getText());
        assertTrue(easy.hasDetails());

        ShortableInfo unknown = new ShortableInfo(ibm, null, ShortableColumn.UNKNOWN);
        assertNull(unknown.getText());
        assertFalse(unknown.hasDetails());
    }

    @Test
    void dividendValueDefaultsToZero() {
        Position row = new Position();
        assertEquals(0.0, DividendsColumn.value(row).doubleValue());
        DividendsColumn.setSource(p -> 1.25);
        assertEquals(1.25, DividendsColumn.value(row).doubleValue());
        DividendsColumn.setSource(p -> Double.NaN);
        assertEquals(0.0, DividendsColumn.value(row).doubleValue());
    }
}
