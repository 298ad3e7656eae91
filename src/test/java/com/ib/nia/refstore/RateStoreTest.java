package com.ib.nia.refstore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.jolt.ref.interest.Bar2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.osa.RateListener;

import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Rates stored by currency, turned into curves as of the control's day and passed to listeners. */
class RateStoreTest {

    private static final ControlContext TODAY = new ControlContext();

    private static Bar2 usdRates() {
        long day = 24L * 60 * 60 * 1000;
        long today = TODAY.currentDate().getTimeInMillis();
        return new Bar2(Currency.USD, Map.of(new Expiry(today + 365 * day), 0.02, new Expiry(today + 730 * day), 0.04));
    }

    @Test
    void publishedRateGivesACurveAsOfTodayAndIsWrittenOnlyOffAuto() {
        HistDbWriter db = new HistDbWriter();
        RateStore manual = new RateStore(TODAY, db, ChannelType.MANUAL);
        Bar2 rates = usdRates();
        manual.publishRate(rates);
        assertSame(rates, manual.getRate(Currency.USD));
        assertEquals(0.03, manual.getRateDetails(Currency.USD).getRate(1.5), 1e-9);
        assertEquals(0.02, manual.getRateDetails(Currency.USD).getRate(0.1), 1e-9);
        assertSame(rates, db.readRate(Currency.USD, ChannelType.MANUAL));

        RateStore auto = new RateStore(TODAY, db, ChannelType.AUTO);
        auto.publishRate(rates);
        assertNull(db.readRate(Currency.USD, ChannelType.AUTO));
    }

    @Test
    void listenerIsGivenHeldRatesAndFollowsRemovals() {
        RateStore store = new RateStore(TODAY, new HistDbWriter(), ChannelType.AUTO);
        store.storeRate(usdRates());
        RateListener listener = new RateListener(TODAY, new HistDbWriter(), ChannelType.AUTO);
        store.addListener(listener);
        assertEquals(0.04, listener.getRateDetails(Currency.USD).getRate(3.0), 1e-9);
        store.removeRate(Currency.USD);
        assertNull(listener.getRate(Currency.USD));
    }
}
