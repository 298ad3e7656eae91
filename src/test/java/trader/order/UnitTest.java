package trader.order;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UnitTest {

    @Test
    void aStoredCodeReadsBackAsItsUnitAndAnUnknownOneAsTheDefault() {
        // The order settings store a unit by its code and read it back with fromCode.
        for (Unit unit : Unit.values()) {
            assertSame(unit, Unit.fromCode(unit.getCode()));
        }
        assertSame(Unit.DEFAULT, Unit.fromCode(-7));
    }

    @Test
    void anAmountWithNoUnitIsInTheDefaultUnit() {
        assertTrue(Unit.DEFAULT.matches(null));
        assertFalse(Unit.QUANTITY.matches(null));
        assertTrue(Unit.QUANTITY.matches(Unit.QUANTITY));
        assertFalse(Unit.QUANTITY.matches(Unit.PERCENT));
    }
}
