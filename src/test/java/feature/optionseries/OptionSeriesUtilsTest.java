package feature.optionseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;

import jclient.Instrument2;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class OptionSeriesUtilsTest {

    @Test
    void expiryLabelAddsTheLastTradeDateOnceKnownAndNamesANonDefaultClass() {
        OptionSeriesSingleExpiry expiry = new OptionSeriesSingleExpiry();
        expiry.setExpiry("20261218");
        expiry.setTradingClass("SPXW");
        RenderFlags flags = new RenderFlags(new ArrayList<Instrument2>(), "SPX", false, null, null, null);

        String before = OptionSeriesUtils.formatExpiryLabel(expiry, flags, false);
        assertFalse(before.contains(" / "));
        assertTrue(before.endsWith(" SPXW"), before);

        Calendar last = Calendar.getInstance();
        last.set(2026, Calendar.DECEMBER, 17, 16, 0);
        OptionSeriesSingleExpiry.setExpiryTime(expiry, new CalendarWrapper(last.getTime()));
        assertEquals("20261217", expiry.getLastTradeDate());

        String after = OptionSeriesUtils.formatExpiryLabel(expiry, flags, false);
        assertTrue(after.contains(" SPXW / "), after);
    }
}
