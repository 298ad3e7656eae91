package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class PnLCalculationsTest {

    @Test
    void valuesAreShownInTheirFormAndUnsetOnesAreBlank() {
        assertEquals("1,234.50", PnLCalculations.format(1234.5));
        assertEquals("", PnLCalculations.format(Double.MAX_VALUE));
        assertEquals("102.5", PnLCalculations.describeStrike(SecurityType.OPT, 102.5));
        assertEquals("1.23450", PnLCalculations.formatPrice(SecurityType.CASH, 1.2345));
        assertEquals("10.125", PnLCalculations.formatPrice(SecurityType.STK, 10.125));
        assertEquals("", PnLCalculations.formatPrice(SecurityType.STK, Double.NaN));
    }
}
