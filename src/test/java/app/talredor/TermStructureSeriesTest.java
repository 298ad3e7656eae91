package app.talredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.ib.jolt.util.Holder;

import feature.volatilitylab.base.CustomDate;

class TermStructureSeriesTest {

    /** Values by expiry; the tooltip values are the value as text. */
    static final class Series extends TermStructureSeriesBase<Double> {
        Series(Series source, Holder<ExpiryIndex> expiries) {
            super(source, new TreeSet<>(Arrays.asList(CustomDate.TODAY)), expiries, null);
        }

        @Override
        protected void initValues(CustomDate d, Map<Long, Double> data) {
            valuesByDate.put(d, data == null ? new HashMap<>() : new HashMap<>(data));
        }

        @Override
        public Number getY(CustomDate date, int item) {
            return valueAt(date, item);
        }

        @Override
        public Map<String, ? extends CharSequence> valuesAt(CustomDate date, int item) {
            Double v = valueAt(date, item);
            return v == null ? null : Map.of("Value", v.toString());
        }
    }

    @Test
    void valuesFollowTheExpiryIndexAndCarryOverToTheNextSet() {
        ExpiryIndex index = new ExpiryIndex(new HashSet<>(Arrays.asList("20270219", "20270115", "bad")));
        Holder<ExpiryIndex> holder = new Holder.AtomicReferenceHolder<>(index);
        Series first = new Series(null, holder);
        first.setDomainMode(TermStructureDomainMode.DATES);
        TermStructureSeries series = first;

        assertTrue(first.putValue(CustomDate.TODAY, "20270219", 0.3));
        assertFalse(first.putValue(CustomDate.TODAY, "20270219", 0.3), "same value is no change");
        assertFalse(first.putValue(CustomDate.TODAY, "bad", 0.5), "unparsable expiry is dropped");
        assertEquals(3, series.getItemCount(CustomDate.TODAY));
        assertNull(series.getY(CustomDate.TODAY, 0));
        assertEquals(0.3, series.getY(CustomDate.TODAY, 1));
        assertEquals(1, series.getX(CustomDate.TODAY, 1));
        assertEquals(index.getTime("20270219"), series.timeAt(1));
        assertEquals(1, index.indexOfTime(series.timeAt(1)));

        Series next = new Series(first, holder);
        assertEquals(0.3, ((TermStructureSeries) next).getY(CustomDate.TODAY, 1));
        assertEquals("0.3", next.valuesAt(CustomDate.TODAY, 1).get("Value"));
    }
}
