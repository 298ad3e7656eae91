package com.ib.jolt.ref.dividend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.ChangeParameters;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.JoltParseException;

import org.junit.jupiter.api.Test;

/** Dividend schedules read from their text form and valued over the Expiry day arithmetic. */
class DividendSeriesTest {

    @Test
    void parsedScheduleDiscountsTheDividendsInsideTheWindow() throws Exception {
        DividendSeries s = DividendSeries.parse("42,false,1.0@20250301,2.0&20250420@20250401,3.0@20260101,");
        assertEquals(new ContractID(42), s.getConid());
        assertFalse(s.isSpecial());
        assertEquals(3, s.size());
        assertEquals("20250420", ((DividendPayment2) s.entries().toArray()[1]).getPayDateString());

        Expiry now = new Expiry("20250301");
        Expiry expiry = new Expiry("20251231");
        // 20250301 is not after now, 20260101 is after expiry: only the 2.0 of 1 April counts
        double years = Expiry.getYearsTillExpiryWithIntegerDays(now, new Expiry("20250401"));
        assertEquals(31 / 365.0, years, 1e-12);
        assertEquals(2.0 * Math.exp(-0.05 * years), s.getPresentValue(now, expiry, 0.05), 1e-12);

        ChangeParameters curve = new ChangeParameters(new double[] {0.0, 1.0}, new double[] {0.02, 0.04});
        assertEquals(2.0 * Math.exp(-(0.02 + 0.02 * years) * years), s.getPresentValueWithCurve(now, expiry, curve), 1e-12);
    }

    @Test
    void specialFlagAndBadTextAreHandled() throws Exception {
        assertTrue(DividendSeries.parse("5,true,") instanceof SpecialDividendSeries);
        assertThrows(JoltParseException.class, () -> DividendSeries.parse("5,false,1.0"));
    }
}
