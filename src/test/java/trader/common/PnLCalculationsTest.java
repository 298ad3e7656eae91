package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SecurityType;
import jmarketrules.MarketRules;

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

    @Test
    void comboLegsShowTheirExpiryAndStrike() {
        assertEquals("JAN 17 2025", PnLCalculations.format(SecurityType.OPT, "20250117"));
        assertEquals("MAR 2025", PnLCalculations.format(SecurityType.FUT, "202503"));
        assertEquals("", PnLCalculations.format(SecurityType.STK, "20250117"));
        assertEquals("JAN 17 2025 105", PnLCalculations.format("20250117", 105.0));
    }

    @Test
    void pricesAreReadAndCheckedAgainstTheTickGrid() throws TraderException {
        assertEquals(10.25, PnLCalculations.parsePrice(MarketRules.DEFAULT, "10.25", null, (Instrument2) null, false), 1e-9);
        assertEquals(-0.5, PnLCalculations.parsePrice(null, "-0.5", null, (Instrument2) null, true), 1e-9);
        assertThrows(TraderException.class, () -> PnLCalculations.parsePrice(MarketRules.DEFAULT, "-0.5", null, (Instrument2) null, false));
        assertThrows(TraderException.class, () -> PnLCalculations.parsePrice(MarketRules.DEFAULT, "abc", null, (Instrument2) null, true));
        assertTrue(PnLCalculations.isValidPrice(10.25, MarketRules.DEFAULT, null));
        assertFalse(PnLCalculations.isValidPrice(10.255, MarketRules.DEFAULT, null));
        assertFalse(PnLCalculations.isValidPrice(Double.MAX_VALUE, null, null));
        assertTrue(PnLCalculations.confirmPrice(10.25, MarketRules.DEFAULT, null));
    }
}
